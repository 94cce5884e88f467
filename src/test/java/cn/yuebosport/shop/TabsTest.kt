/*
 * Starts the app past the splash, taps a bottom tab and checks its strip of
 * ColorTransitionPagerTitleView titles against the ViewPager2 below. The checks cover the titles'
 * count and text, a page's tiles, the selected colour following taps and swipes, and article
 * links. titles collects every such title view depth-first, so title i matches page i.
 */
package cn.yuebosport.shop

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 分类 and 发现 tabs: a tab strip over a pager of lists. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /** The page a tab of the main screen shows, the only one visible. */
    private fun tab(id: Int): Fragment {
        val main = startMain()
        main.page.click(id)
        idleFor(100)
        // single fails unless exactly one fragment of the main screen is visible.
        return main.supportFragmentManager.fragments.single { it.isVisible }
    }

    private fun titles(view: View): List<ColorTransitionPagerTitleView> = when (view) {
        is ColorTransitionPagerTitleView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The filled list of the pager's page at this position (FragmentStateAdapter tags it "f" + position). */
    private fun pageList(tab: Fragment, position: Int): RecyclerView {
        // The page fragment exists only once the pager has made it, so the tag lookup is retried
        // until its view is there.
        waitUntil { tab.childFragmentManager.findFragmentByTag("f$position")?.view != null }
        val list = tab.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // A second wait, for the list's items to arrive.
        waitUntil { list.adapter!!.itemCount > 0 }
        return list
    }

    @Test
    fun categoryPagesShowTheirSportsProductsAsTiles() {
        val tab = tab(R.id.rbCategory)
        val titles = titles(tab.requireView())
        assertEquals(listOf(16, "羽毛球"), listOf(titles.size, titles[0].text.toString()))
        val tiles = pageList(tab, 0)
        assertTrue((0 until tiles.adapter!!.itemCount).all { texts(rowAt(tiles, it))[0].contains("羽毛球") })
        rowAt(tiles, 1).performClick()
        assertEquals(ShopDetailActivity::class.java.name, nextStartedClass())
    }

    @Test
    fun tabTapAndPageSwipeKeepTabAndPageInStep() {
        val tab = tab(R.id.rbCategory)
        val titles = titles(tab.requireView())
        val pager = tab.requireView().findViewById<ViewPager2>(R.id.mViewPager2)
        // The selected title takes base_color, and the others #333333.
        val selected = app.getColor(R.color.base_color)
        val normal = Color.parseColor("#333333")
        titles[3].performClick()
        idleFor(500)
        // Tapping title 3 moves the pager to page 3 and recolours the titles.
        assertEquals(listOf(3, selected, normal), listOf(pager.currentItem, titles[3].currentTextColor, titles[0].currentTextColor))
        // Setting the page directly also moves the selection to title 5, through the pager's
        // callbacks.
        pager.currentItem = 5
        idleFor(500)
        assertEquals(listOf(selected, normal), listOf(titles[5].currentTextColor, titles[3].currentTextColor))
    }

    @Test
    fun discoverPagesShowTheirTopicsAndOpenArticles() {
        val tab = tab(R.id.rbDiscover)
        assertEquals("发现", tab.requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        val titles = titles(tab.requireView())
        assertEquals("[体育考试, 视力保健, 科学健身]", titles.map { it.text }.toString())
        // Tapping title 2 brings its page into view before pageList waits for it.
        titles[2].performClick()
        idleFor(500)
        val list = pageList(tab, 2)
        // The list has 3 articles; the first row shows its title and then its summary.
        assertEquals(listOf(3, "哑铃入门动作", "四个动作练遍全身。"), listOf(list.adapter!!.itemCount) + texts(rowAt(list, 0)))
        rowAt(list, 0).performClick()
        val article = nextStarted()
        // A row opens BaseWebActivity with the article's address as the url extra.
        assertEquals(listOf(BaseWebActivity::class.java.name, "http://sport.example/d31.html"),
            listOf(article.component!!.className, article.getStringExtra("url")))
    }
}
