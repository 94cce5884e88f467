package cn.yuebosport.shop

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.BannerShopActivity
import com.ixvovex.aichitutu.activity.MoreSportActivity
import com.ixvovex.aichitutu.activity.SearchShopActivity
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.BannerItem
import com.ixvovex.aichitutu.fragment.CategoryFragment
import com.ixvovex.aichitutu.fragment.HomeFragment
import com.ixvovex.aichitutu.fragment.SecondFragment
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.fragment.MineFragment
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun restoreBanners() {
        File("stubs/server/banners.json").copyTo(File("target/stub/banners.json"), true)
    }

    private fun homeList(): RecyclerView {
        val main = startMain()
        return main.findViewById(R.id.mRecyclerView)
    }

    /** The pull-to-refresh circle of the list's SmartRefreshLayout. */
    private fun refreshing(list: RecyclerView) = (list.parent as SwipeRefreshLayout).isRefreshing

    private fun titles(list: RecyclerView): List<String> {
        return (1 until list.adapter!!.itemCount).map { texts(rowAt(list, it))[0] }
    }

    @Test
    fun tabsShowTheirPages() {
        val main = startMain()
        val pages = listOf(R.id.rbCategory to CategoryFragment::class.java, R.id.rbDiscover to SecondFragment::class.java,
            R.id.rbMine to MineFragment::class.java, R.id.rbHome to HomeFragment::class.java)
        for ((tab, page) in pages) {
            main.findViewById<TextView>(tab).performClick()
            idleFor(100)
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(page), shown.map { it.javaClass })
        }
    }

    @Test
    fun feedShowsBannerThenProducts() {
        val list = homeList()
        waitUntil { list.adapter!!.itemCount > 1 }
        assertTrue((list.adapter as MultiTypeAdapter).items[0] is BannerItem)
        val titles = titles(list)
        assertTrue(titles.size in 2..20 && titles.all { it.contains("体育器材") })
        val row = texts(rowAt(list, 1))
        assertTrue(row[1].startsWith("¥") && row[2].startsWith("¥") && row[3].startsWith("券 ¥") && row[4].startsWith("月售"))
        // Pull to refresh loads it again.
        (list.parent.parent as SmartRefreshLayout).autoRefresh()
        idleFor(100)
        waitUntil { !refreshing(list) }
        assertEquals(titles, titles(list))
    }

    @Test
    fun feedEndsWithNoRowsWhenBannersFail() {
        File("target/stub/banners.json").writeText("""{"status":500,"content":[]}""")
        val list = homeList()
        idleFor(100)
        assertTrue(refreshing(list))
        waitUntil { !refreshing(list) }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun bannerOpensArticleSportAndMore() {
        val banner = rowAt(homeList(), 0)
        banner.findViewById<android.view.View>(R.id.ivBanner).performClick()
        val article = nextStarted()!!
        assertEquals(BaseWebActivity::class.java.name, article.component!!.className)
        assertTrue(article.getStringExtra("url")!!.endsWith(".html"))

        banner.findViewById<android.view.View>(R.id.iv1).performClick()
        val sport = open<BannerShopActivity>(nextStarted()!!)
        assertEquals("篮球", sport.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        val tiles = sport.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { tiles.adapter!!.itemCount > 0 }
        assertTrue(texts(rowAt(tiles, 0))[0].contains("篮球"))

        banner.findViewById<android.view.View>(R.id.tvMore).performClick()
        val more = open<MoreSportActivity>(nextStarted()!!)
        val sports = (more.findViewById<FrameLayout>(R.id.flContent).getChildAt(0) as ListView)
        assertEquals(16, sports.adapter.count)
        sports.performItemClick(null, 3, 3)
        val bike = nextStarted()!!
        assertEquals(BannerShopActivity::class.java.name, bike.component!!.className)
        assertEquals("自行车", bike.getStringExtra("title"))
        assertTrue(bike.getStringExtra("url")!!.contains("q=自行车"))
    }

    @Test
    fun searchListsMatchingProductsAndRefusesEmpty() {
        val main = startMain()
        val field = main.findViewById<CommonTitleBar>(R.id.titleBar).centerSearchEditText
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val search = open<SearchShopActivity>(nextStarted()!!)
        search.findViewById<TextView>(R.id.btnSearch).performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        search.findViewById<TextView>(R.id.edtSearch).text = "哑铃"
        search.findViewById<TextView>(R.id.btnSearch).performClick()
        val list = search.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertTrue((0 until list.adapter!!.itemCount).all { texts(rowAt(list, it))[0].contains("哑铃") })
    }

    @Test
    fun productRowOpensItsDetail() {
        val list = homeList()
        val row = rowAt(list, 1)
        val shown = texts(row)
        row.performClick()
        val detail = open<ShopDetailActivity>(nextStarted()!!)
        assertEquals(shown, texts(detail.window.decorView))
    }
}
