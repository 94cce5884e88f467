/*
 * Shows one swipeable page per sports-goods title in a ViewPager2, with a scrolling MagicIndicator
 * tab strip above it. initView builds the pages and the pager adapter, then initMagicIndicator
 * builds the tabs from the same title list and binds them to the same pager. mDataList is the
 * shared source: its index i names both tab i and page i, so both counts come from it. Every view
 * lookup goes through requireView, so these methods only work once the fragment's view exists.
 */
package com.ixvovex.aichitutu.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CategoryFragment : BaseFragment() {

    lateinit var mFragmentList:ArrayList<BaseFragment>

    private lateinit var mAdapter: FragmentStateAdapter

    /**
     * These are the titles in display order. Each one is passed to its CategoryChildFragment, and
     * the trailing comma and blank lines add no entries, so there are 17 pages.
     */
    private val mDataList:List<String> = listOf("羽毛球",
        "安全帽",
        "羽毛球拍",

        "自行车",
        "体重秤",
        "跑步机",
        "跑鞋",


        "网球拍",
        "滑板",

        "篮球",
        "排球",
        "乒乓球",
        "运动服",
        "跳绳",
        "哑铃",
        "足球",

        )

    /**
     * There is nothing to load up front, because each child page gets its title from this list.
     */
    override fun initData() {
        super.initData()
    }

    override fun initView() {
        mFragmentList = ArrayList()
        // 添加子fragment
        for (i in 0..mDataList.size - 1) {
            // One fragment per title is built here up front; the list's size is the page count.
            mFragmentList.add(CategoryChildFragment.getInstance(mDataList[i]))
        }
        // createFragment makes a new page each time, as FragmentStateAdapter requires.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return CategoryChildFragment.getInstance(mDataList[position])
            }
        }
        // The adapter is set before initMagicIndicator runs, so the pager already has its pages
        // when the indicator is attached to it.
        requireView().findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter

        initMagicIndicator()
    }

    private fun initMagicIndicator(){
        val magicIndicator: MagicIndicator = requireView().findViewById(R.id.mMagicIndicator)
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        // The navigator lays out one title view per index from the adapter below, plus one
        // indicator.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // The navigator calls this once per tab index. The title fades between the grey normal
            // colour and the base_color resource as the selected page changes.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.base_color)
                // Tapping tab i jumps the pager straight to page i, which relies on both using the
                // same index order.
                colorTransitionPagerTitleView.setOnClickListener(View.OnClickListener {
                    requireView().findViewById<ViewPager2>(R.id.mViewPager2).currentItem = index
                })
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth instead of the title's
                // width, here 10dp converted to pixels for the device.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth =
                    UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(
                        requireContext(), R.color.base_color
                    )
                )
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // The pager is looked up again by id, the same view that initView gave the adapter.
        ViewPager2Helper.bind(magicIndicator, requireView().findViewById<ViewPager2>(R.id.mViewPager2))
    }

    /**
     * Nothing is wired here, because tab clicks are set inside getTitleView.
     */
    override fun setListener() {
    }

    override fun getLayoutId(): Int {
        // This layout must contain mViewPager2 and mMagicIndicator, since both are looked up by
        // those ids.
        return R.layout.fragment_info
    }
}
