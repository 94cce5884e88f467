package com.ixvovex.aichitutu.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder2
import com.ixvovex.model.base.BaseFragment
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The products of the "url" argument, as two-column tiles; pull to refresh loads them again.
 */
class CategoryChildFragment : BaseFragment() {
    private val mHandler = Handler(Looper.getMainLooper())
    private val mAdapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

    override fun initView() {
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder2())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener { getShops() }
    }

    private fun getShops() {
        val url = requireArguments().getString("url")!!
        Thread {
            val s = HttpUtil.sendGet(url, "utf-8")
            mHandler.post {
                val data = if (s == null) null else GsonUtil.GsonToBean(s, ShopData::class.java)
                if (data != null && data.status == 200) {
                    mAdapter.items = data.content.map { bean -> ShopItem().apply { setData(bean) } }
                    mAdapter.notifyDataSetChanged()
                }
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            }
        }.start()
    }

    companion object {

        /** The product search address for a word, as the banner's sport icons use it. */
        fun shopUrl(q: String): String {
            return "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=$q&page=1"
        }

        fun getInstance(title: String): CategoryChildFragment {
            val f = CategoryChildFragment()
            val b = Bundle()
            b.putString("url", shopUrl(title))
            f.arguments = b
            return f
        }
    }
}
