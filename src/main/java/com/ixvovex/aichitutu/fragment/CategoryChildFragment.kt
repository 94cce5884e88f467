/*
 * Shows a two-column product grid for the "url" argument. initView registers the binder, attaches
 * mAdapter and starts an automatic refresh. The refresh listener from setListener then calls
 * loadShops, which fetches on a new thread, then parses, fills the adapter and ends the refresh on
 * the main thread. SearchShopActivity also calls loadShops with its own adapter. getInstance
 * builds a fragment for a keyword through shopUrl.
 */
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

class CategoryChildFragment : BaseFragment() {
    private val mAdapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_discover

    override fun initView() {
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder2())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // The !! requires a "url" argument; BannerShopActivity supplies it from its intent
            // extras, and getInstance supplies it from shopUrl.
            loadShops(requireArguments().getString("url")!!, mAdapter) {
                // The view may be gone by the time the answer arrives; the ?. calls then skip
                // finishing the refresh.
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            }
        }
    }

    companion object {
        /**
         * Each search asks for page 1 with page_size 20, sorted new, for keyword q.
         */
        fun shopUrl(q: String) = "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=$q&page=1"

        /** Shows the products at url in the adapter when the answer is good, then runs onDone either way. */
        fun loadShops(url: String, adapter: MultiTypeAdapter, onDone: () -> Unit = {}) {
            Thread {
                val answer = HttpUtil.sendGet(url, "utf-8")
                // Parsing and the adapter update run on the main thread, where RecyclerView
                // adapters must be changed.
                Handler(Looper.getMainLooper()).post {
                    // A null body from a failed request and JSON that does not parse both give
                    // null data.
                    val data = answer?.let { GsonUtil.GsonToBean(it, ShopData::class.java) }
                    if (data != null && data.status == 200) {
                        // Replaces the whole list; for example, 20 beans become 20 ShopItems.
                        adapter.items = data.content.map { bean -> ShopItem().apply { setData(bean) } }
                        adapter.notifyDataSetChanged()
                    }
                    // Runs after failures too, so the refresh indicator is stopped on every
                    // answer.
                    onDone()
                }
            }.start()
        }

        fun getInstance(title: String) = CategoryChildFragment().apply { arguments = Bundle().apply { putString("url", shopUrl(title)) } }
    }
}
