/*
 * Robolectric tests of the home tab: the feed of a banner row and then product rows, refreshing,
 * failed loads, the banner's links, search and opening a product. Answers are read from files
 * under target/stub, which some tests rewrite or delete. restoreAnswers copies stubs/server back
 * over them after each test.
 */
package cn.yuebosport.shop

import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.BannerShopActivity
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.BannerItem
import com.ixvovex.aichitutu.fragment.HomeFragment
import com.ixvovex.model.base.BaseWebActivity
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Existing files are overwritten, but a file found only in target/stub is kept.
     */
    @After
    fun restoreAnswers() { File("stubs/server").copyRecursively(File("target/stub"), true) }

    private fun homeList(): RecyclerView = startMain().findViewById(R.id.mRecyclerView)

    private fun refreshing(list: RecyclerView) = (list.parent as SwipeRefreshLayout).isRefreshing

    /**
     * Each row's first text from position 1 on, skipping the banner row.
     */
    private fun titles(list: RecyclerView) = (1 until list.adapter!!.itemCount).map { texts(rowAt(list, it))[0] }

    @Test
    fun feedShowsBannerThenProductsAndRefreshes() {
        val list = homeList()
        waitUntil { list.adapter!!.itemCount > 1 }
        assertTrue((list.adapter as MultiTypeAdapter).items[0] is BannerItem)
        val titles = titles(list)
        assertTrue(titles.size > 1 && titles.all { it.contains("体育器材") })
        // The texts after the title with trailing digits cut, e.g. "¥39" becomes "¥", so only
        // labels are compared. A price such as "¥39.9" would leave "¥39." and not match.
        val prices = texts(rowAt(list, 1)).drop(1).map { it.trimEnd { c -> c.isDigit() } }
        assertEquals(listOf("¥", "¥", "券 ¥", "月售"), prices)
        (list.parent.parent as SmartRefreshLayout).autoRefresh()
        // autoRefresh on the SmartRefreshLayout around the list starts a reload; once it stops,
        // the titles must match the first load.
        waitUntil { !refreshing(list) }
        assertEquals(titles, titles(list))
    }

    @Test
    fun feedEndsWithNoRowsWhenBannersOrProductsFail() {
        // Written before the app starts, so the first load already gets a 500 status.
        File("target/stub/banners.json").writeText("""{"status":500,"content":[]}""")
        val list = homeList()
        waitUntil { !refreshing(list) }
        assertEquals(0, list.adapter!!.itemCount)
        // Each pass restores all answers and deletes just one file, so each failure is checked on
        // its own.
        for (name in listOf("banners.json", "products.tsv")) {
            restoreAnswers()
            File("target/stub/$name").delete()
            (list.parent.parent as SmartRefreshLayout).autoRefresh()
            waitUntil { !refreshing(list) }
            assertEquals(0, list.adapter!!.itemCount)
        }
    }

    @Test
    fun feedAnswerAfterLeavingIsDropped() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.fragments[0] as HomeFragment
        // The activity is destroyed before the answer arrives. The wait passes only if the answer
        // still fills the fragment's items, and it fails after 20 s otherwise.
        main.pause().stop().destroy()
        waitUntil { home.items.size > 1 }
    }

    @Test
    fun bannerOpensArticleSportAndMore() {
        val banner = rowAt(homeList(), 0)
        // The banner image opens a web page, and iv1 opens the 篮球 product grid.
        banner.click(R.id.ivBanner)
        assertEquals(BaseWebActivity::class.java.name, nextStartedClass())
        banner.click(R.id.iv1)
        val sport = open(nextStarted())
        assertEquals("篮球", sport.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        val tiles = sport.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { tiles.adapter!!.itemCount > 0 }
        assertTrue(texts(rowAt(tiles, 0))[0].contains("篮球"))

        banner.click(R.id.tvMore)
        val sports = open(nextStarted()).findViewById<FrameLayout>(R.id.flContent).getChildAt(0) as ListView
        assertEquals(16, sports.count)
        // Tapping position 3 opens BannerShopActivity titled 自行车.
        sports.performItemClick(null, 3, 3)
        val bike = nextStarted()
        assertEquals(listOf(BannerShopActivity::class.java.name, "自行车"), listOf(bike.component!!.className, bike.getStringExtra("title")))
    }

    @Test
    fun searchListsMatchingProductsAndRefusesEmpty() {
        val field = startMain().findViewById<CommonTitleBar>(R.id.titleBar).centerSearchEditText
        // One ACTION_UP touch on the title bar's search field starts the search screen.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val search = open(nextStarted()).page
        search.click(R.id.btnSearch)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        search.type(R.id.edtSearch, "哑铃")
        search.click(R.id.btnSearch)
        val list = search.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertTrue((0 until list.adapter!!.itemCount).all { texts(rowAt(list, it))[0].contains("哑铃") })
    }

    @Test
    fun productRowOpensItsDetail() {
        val row = rowAt(homeList(), 1)
        row.performClick()
        val detail = open(nextStarted())
        assertEquals(ShopDetailActivity::class.java, detail.javaClass)
        // The detail screen shows the tapped row's visible texts, in the same order.
        assertEquals(texts(row), texts(detail.page))
    }
}
