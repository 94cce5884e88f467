/*
 * Builds a tabbed screen with one DiscoverChildFragment per title in mDataList, shown in a
 * ViewPager2 under a MagicIndicator tab strip whose labels come from the same list. initView sets
 * the title bar text and fills mFragmentList. It then attaches an adapter that serves those
 * fragments by position, and calls initMagicIndicator to build the tab strip and link it to the
 * pager. The pager and strip are looked up by id through requireView() on each use, so initView
 * must run after the fragment's view exists. Tab index and page index match because both are
 * positions in mDataList.
 */
package com.ixvovex.aichitutu.fragment

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SecondFragment : BaseFragment() {
    /**
     * Tab titles: each one becomes both a child fragment's argument and a tab label, so the list's
     * size fixes the page and tab count (three here).
     */
    private val mDataList: List<String> = listOf("体育考试","视力保健","科学健身")
    lateinit var mFragmentList:ArrayList<BaseFragment>
    private lateinit var mAdapter: FragmentStateAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initView() {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "发现"
        // The list is rebuilt on each initView call and holds one fragment per title, in mDataList
        // order.
        mFragmentList = ArrayList<BaseFragment>()
        for (i in mDataList.indices){
            mFragmentList.add(DiscoverChildFragment.getInstance(mDataList[i]))
        }
        // The adapter returns the fragment stored at each position and reads mFragmentList only
        // when asked, so the list must be filled before the pager queries it.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        requireView().findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        initMagicIndicator()

    }

    override fun setListener() {

    }
    private fun initMagicIndicator() {
        requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(Color.parseColor("#ffffff"))

        // The adapter below supplies one title view per entry in mDataList and a single indicator.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(requireContext(),R.color.base_color)
                // Tapping a tab sets the pager to the page with the same index.
                colorTransitionPagerTitleView.setOnClickListener { requireView().findViewById<ViewPager2>(R.id.mViewPager2).currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at exactly lineWidth, here 10 dp, which is 30 px at
                // a density of 3.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors( ContextCompat.getColor(requireContext(),R.color.base_color))
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        // The strip is linked to the pager last, after the pager has its adapter and the strip has
        // its navigator.
        ViewPager2Helper.bind(requireView().findViewById(R.id.mMagicIndicator), requireView().findViewById<ViewPager2>(R.id.mViewPager2))
    }
}
