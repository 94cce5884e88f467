/*
 * Builds a home feed of one banner row followed by product rows, loaded on pull-to-refresh from
 * two HTTP requests made one after the other. A refresh calls getBanner, whose worker thread
 * fetches the banner JSON and posts parsing back through mHandler. Only on success does it start
 * getRec, which fetches products the same way and then has buildItems rebuild the adapter's items.
 * bannerList and shopList hold the latest results between these steps, and every failure path ends
 * the refresh so the spinner stops. Touching the search box opens a separate search screen.
 */
package com.ixvovex.aichitutu.fragment

import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jingewenku.abrahamcaijin.commonutil.AppLogMessageMgr
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.SearchShopActivity
import com.ixvovex.aichitutu.data.BannerBean
import com.ixvovex.aichitutu.data.BannerData
import com.ixvovex.aichitutu.data.BannerItem
import com.ixvovex.aichitutu.data.ShopBean
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.BannerViewBinder
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import com.ixvovex.model.base.BaseFragment
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class HomeFragment : BaseFragment() {
    /**
     * This Handler is tied to the looper of the thread that created the fragment, and that is
     * where the posted parsing and view updates run.
     */
    private val mHandler = Handler()

    /**
     * These keep the last good results. If a refresh fails at the product step, the previous
     * shopList and the items on screen stay as they were.
     */
    internal var bannerList: List<BannerBean> = ArrayList<BannerBean>()
    internal var shopList: List<ShopBean> = ArrayList<ShopBean>()

    private val mAdapter = MultiTypeAdapter()
    /**
     * This one list is reused across refreshes, and buildItems clears and refills it each time.
     */
    var items = Items()

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)

        // BannerItem and ShopItem are the only item types that buildItems adds, and each is
        // registered here with its binder.
        mAdapter.register(BannerItem::class.java, BannerViewBinder())
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder())

        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerSearchEditText.hint = "输入内容全网搜索体育器材"
        // The search screen opens when the finger lifts, and returning false lets the edit text
        // still handle the touch itself.
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerSearchEditText.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                startActivity(Intent(activity, SearchShopActivity::class.java))
            }
            false
        }
    }

    override fun initData() {
        // This fires the refresh listener from setListener, which begins the two-request load.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }


    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            getBanner()
        }
    }

    private fun getBanner() {
        object : Thread() {
            override fun run() {
                // Blocking network call, so it runs on a worker thread. A failed request gives an
                // empty answer, which parses to no data and ends the refresh below.
                val s: String = HttpUtil.sendGet(
                    "https://api.zhetaoke.com:10001/api/api_lunbo.ashx?appkey=YOUR_APP_KEY&page=1&page_size=20",
                    "utf-8"
                ) ?: ""
                println(s)
                // post takes a Runnable, so this Thread object is never started. Only its run
                // method executes, on mHandler's thread.
                mHandler.post(object : Thread() {

                    override fun run() {
                        try {
                            val data: BannerData? = GsonUtil.GsonToBean(s, BannerData::class.java)
                            // Status 200 is read from the parsed body, not the HTTP response. On
                            // success bannerList is replaced and the product request starts, and
                            // the refresh stays open until getRec ends it.
                            if (data != null && data.status == 200) {
                                bannerList = data.content.toMutableList()
                                getRec()
                            } else {
                                // The safe calls cover a fragment whose view is gone by the time
                                // this posted code runs.
                                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                                return
                            }
                        } catch (e: Exception) {
                            // A parse error lands here. The refresh ends, but bannerList keeps its
                            // old value and no product request is made.
                            e.printStackTrace()
                            view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                        }
                        // This runs after success or a caught exception, but not on the non-200
                        // branch, which returns before reaching it.
                        AppLogMessageMgr.d("xyw", s)
                    }
                })
            }
        }.start()
    }

    /**
     * This is the second stage of a refresh and is started only from getBanner's success branch.
     * It uses the same fetch-on-a-worker-thread, then-post pattern.
     */
    internal fun getRec() {
        object : Thread() {
            override fun run() {
                val s: String =
                    HttpUtil.sendGet(
                        "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=体育器材&page=1",
                        "utf-8"
                    ) ?: ""
                println(s)
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            val data: ShopData? = GsonUtil.GsonToBean(s, ShopData::class.java)

                            // On success the items are rebuilt before the refresh ends, so the
                            // list is already updated when the spinner stops.
                            if (data != null && data.status == 200) {
                                shopList = data.content.toMutableList()
                                buildItems()
                                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                            } else {
                                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                        }}
                })
            }
        }.start()
    }

    /**
     * The banner always goes first, at position 0, followed by one row per product in shopList
     * order. With 20 products that makes 21 items, and an empty shopList still leaves the banner
     * row.
     */
    internal fun buildItems() {
        items.clear()

        val bannerItem = BannerItem()
        bannerItem.setList(bannerList)
        items.add(bannerItem)

        for (bean in shopList) {
            val shopItem = ShopItem()
            shopItem.setData(bean)
            items.add(shopItem)
        }
        mAdapter.items = items
        // The whole list is redrawn, since every item was just rebuilt.
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }


}
