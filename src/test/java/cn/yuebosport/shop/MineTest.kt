/*
 * Robolectric tests of the 我的 tab and what it opens: login and register with their refusals, the
 * header's user name, user info, the service phone, feedback, cache clearing, the update check and
 * the about screen. mine starts the app past the splash on that tab. submit fills a form and
 * returns the latest toast, and tip reads the newest dialog's texts. The tests rely on 13800138000
 * with password 123456 being registered already.
 */
package cn.yuebosport.shop

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.ixvovex.model.R
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.user.activity.UserInfoActivity
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest {

    /** The 我的 tab of the main screen. */
    private fun mine() = startMain().page.apply {
        click(R.id.rbMine)
        // Runs the main looper for 100 ms so the tab switch finishes.
        idleFor(100)
    }

    /** Fills the login or register form and taps its button; login answers after 1.5 s. */
    private fun submit(screen: Activity, phone: String, password: String): String? {
        screen.page.type(R.id.edtPhone, phone)
        screen.page.type(R.id.edtPassword, password)
        screen.page.click(R.id.btnLogin)
        // 1.5 s of looper time lets the delayed answer come. If no new toast shows, the previous
        // one is read again.
        idleFor(1500)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The texts shown in the newest dialog's window, e.g. ["正在加载"] while the loading tip is up.
     */
    private fun tip() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun loginShowsTheUserInTheHeaderWhichThenOpensUserInfo() {
        val mine = mine()
        assertEquals("登录/注册", mine.text(R.id.tvName))
        mine.click(R.id.clHeader)
        val login = open(nextStarted())
        // Ticks the agreement, without which login is refused.
        login.page.click(R.id.tvPolicy)
        assertEquals(listOf("登录成功", true), listOf(submit(login, "13800138000", "123456"), login.isFinishing))
        idleFor(100)
        assertEquals("测试用户", mine.text(R.id.tvName))
        mine.click(R.id.clHeader)
        assertEquals(UserInfoActivity::class.java.name, nextStartedClass())
    }

    @Test
    fun loginAndRegisterRefusals() {
        val login = login()
        assertEquals("请输入正确的手机号！", submit(login, "1380013800", "123456"))
        assertEquals("密码不可以为空！", submit(login, "13800138000", ""))
        // The right number and password are still refused while the agreement is unticked.
        assertEquals("请同意并勾选“用户服务协议”！", submit(login, "13800138000", "123456"))
        // Each tap on the agreement line ticks or unticks it.
        repeat(3) { login.page.click(R.id.tvPolicy) }
        // Three taps leave it ticked, so the next refusals come from the number and password.
        assertEquals("该手机号未注册！", submit(login, "13900139000", "123456"))
        assertEquals("密码错误，请重试！", submit(login, "13800138000", "654321"))
        login.page.click(R.id.btnRegister)
        val register = open(nextStarted())
        assertEquals("请输入正确的手机号！", submit(register, "138001380", "abc"))
        assertEquals("该手机号已注册！", submit(register, "13800138000", "abc"))
        assertFalse(login.isFinishing || register.isFinishing)
    }

    @Test
    fun registerAddsAUserAndFillsTheLoginPhone() {
        val login = login()
        login.page.click(R.id.btnRegister)
        val register = open(nextStarted())
        submit(register, "13912345678", "abc")
        idleFor(100)
        // After registering, the register screen closes and the login form holds the new number.
        assertEquals(listOf(true, "13912345678"), listOf(register.isFinishing, login.page.text(R.id.edtPhone)))
        // The user is stored in greenDAO with the phone number as its key and the password as
        // typed.
        assertEquals("abc", ThirdLibManager.getGreenDaoSession().userDataDao.load(13912345678L).password)
    }

    @Test
    fun userInfoSavesTheNameAndTheHeaderShowsIt() {
        val mine = mine()
        login()
        // Puts the phone 13800138000 under the user-info key, so the header tap opens a form whose
        // saved name then shows in the header.
        SPUtils.put(app, SPKeys.getUserInfoKey(app), 13800138000L)
        mine.click(R.id.clHeader)
        val info = open(nextStarted())
        info.page.type(R.id.edtContent, "跑者")
        info.page.click(R.id.btnSubmit)
        idleFor(100)
        assertEquals(listOf(true, "跑者"), listOf(info.isFinishing, mine.text(R.id.tvName)))
    }

    @Test
    fun servicePhoneOpensTheDialer() {
        val mine = mine()
        // Both rows dial the same service number.
        for (id in listOf(R.id.tvEncourage, R.id.tvPhone)) {
            mine.click(id)
            val dial = nextStarted()
            // ACTION_DIAL only fills in the dialer; no call is placed.
            assertEquals(listOf(Intent.ACTION_DIAL, "tel:400-800-1234"), listOf(dial.action, dial.dataString))
        }
    }

    @Test
    fun feedbackRefusesEmptyThenThanks() {
        mine().click(R.id.tvFeedback)
        val feedback = open(nextStarted())
        feedback.page.click(R.id.btnSubmit)
        assertEquals("反馈内容不可以为空！", ShadowToast.getTextOfLatestToast())
        feedback.page.type(R.id.edtContent, "希望多些球类")
        feedback.page.click(R.id.btnSubmit)
        assertEquals(listOf("感谢您的反馈！", true), listOf(ShadowToast.getTextOfLatestToast(), feedback.isFinishing))
    }

    @Test
    fun clearCacheEmptiesGlidesCacheAndReadsTheSizeAgain() {
        // Glide is one per process: made anew for this test's application.
        Glide.tearDown()
        // A 4096-byte file in Glide's default disk cache folder gives the clearing something to
        // remove and changes the size text.
        val picture = File(app.cacheDir, "image_manager_disk_cache/picture")
        picture.parentFile!!.mkdirs()
        picture.writeBytes(ByteArray(4096))
        val mine = mine()
        mine.click(R.id.tvClear)
        // The loading tip shows at once, before the clearing thread ends.
        assertEquals(listOf("正在加载"), tip())
        // waitUntil also sleeps, which gives Glide's own thread time to delete the files.
        waitUntil { tip() == listOf("清理成功") }
        assertFalse(picture.exists())
        // The row shows the size read again after clearing, in FileUtil's format.
        assertEquals(FileUtil.getCacheSize(app), mine.findViewById<SuperTextView>(R.id.tvClear).rightString)
    }

    @Test
    fun checkUpdateSaysLatest() {
        mine().click(R.id.tvUpdate)
        assertEquals(listOf("正在加载"), tip())
        idleFor(1500)
        assertEquals(listOf("已是最新版本"), tip())
    }

    @Test
    fun aboutUsShowsVersionCopiesEmailAndOpensAgreements() {
        mine().click(R.id.tvAbout)
        val about = open(nextStarted())
        assertEquals(listOf("版本号：1.0", true), listOf(about.page.text(R.id.tvVersion), about.page.text(R.id.tvCopyright).startsWith("体育商城")))
        about.page.click(R.id.tvEmail)
        val copied = about.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(listOf(about.findViewById<SuperTextView>(R.id.tvEmail).rightString, "复制到粘贴板"), listOf(copied, ShadowToast.getTextOfLatestToast()))
        // The user agreement is a bundled page and the privacy policy a web address. Each row
        // opens a screen whose WebView loads its page.
        for ((id, url) in listOf(R.id.tvUser to "file:///android_asset/user_agreement.html", R.id.tvPrivacy to "https://policy.example/yszz/ybty_vivo.html")) {
            about.page.click(id)
            val web = open(nextStarted())
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        }
    }
}
