package cn.yuebosport.shop

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.ixvovex.model.R
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.user.activity.RegisterActivity
import com.ixvovex.model.user.activity.UserInfoActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
    private fun mine(): View {
        val main = startMain()
        main.findViewById<View>(R.id.rbMine).performClick()
        idleFor(100)
        return main.findViewById(R.id.flContent)
    }

    private fun click(page: View, id: Int) = page.findViewById<View>(id).performClick()

    private fun text(page: View, id: Int) = page.findViewById<TextView>(id).text.toString()

    /** Fills the login form and taps 登录; the answer comes after the 1.5 s wait. */
    private fun login(page: android.app.Activity, phone: String, password: String) {
        page.findViewById<TextView>(R.id.edtPhone).text = phone
        page.findViewById<TextView>(R.id.edtPassword).text = password
        click(page.window.decorView, R.id.btnLogin)
        idleFor(1500)
    }

    private fun tipShown(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun loginShowsTheUserInTheHeaderAndOpensUserInfo() {
        val page = mine()
        assertEquals("登录/注册", text(page, R.id.tvName))
        click(page, R.id.clHeader)
        val login = open<LoginActivity>(nextStarted()!!)
        click(login.window.decorView, R.id.tvPolicy)
        login(login, "13800138000", "123456")
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
        idleFor(100)
        assertEquals("测试用户", text(page, R.id.tvName))
        click(page, R.id.clHeader)
        assertEquals(UserInfoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun loginRefusals() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val cases = listOf(
            Triple("1380013800", "123456", "请输入正确的手机号！"),
            Triple("13800138000", "", "密码不可以为空！"),
            Triple("13800138000", "123456", "请同意并勾选“用户服务协议”！"),
            Triple("13900139000", "123456", "该手机号未注册！"),
            Triple("13800138000", "654321", "密码错误，请重试！"))
        for ((i, case) in cases.withIndex()) {
            // The agreement is ticked from the fourth case on; tapping the line twice unticks it.
            if (i == 3) click(login.window.decorView, R.id.tvPolicy)
            login(login, case.first, case.second)
            assertEquals(case.third, ShadowToast.getTextOfLatestToast())
        }
        assertFalse(login.isFinishing)
    }

    @Test
    fun registerAddsAUserAndFillsTheLoginPhone() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login.window.decorView, R.id.btnRegister)
        val register = open<RegisterActivity>(nextStarted()!!)
        login(register, "13800138000", "abc")
        assertEquals("该手机号已注册！", ShadowToast.getTextOfLatestToast())
        login(register, "13912345678", "abc")
        assertTrue(register.isFinishing)
        idleFor(100)
        assertEquals("13912345678", text(login.window.decorView, R.id.edtPhone))
        click(login.window.decorView, R.id.tvPolicy)
        login(login, "13912345678", "abc")
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userInfoSavesTheNameAndTheHeaderShowsIt() {
        val page = mine()
        SPUtils.put(app, SPKeys.getUserInfoKey(app), 13800138000L)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        click(page, R.id.clHeader)
        val info = open<UserInfoActivity>(nextStarted()!!)
        info.findViewById<TextView>(R.id.edtContent).text = "跑者"
        click(info.window.decorView, R.id.btnSubmit)
        idleFor(100)
        assertTrue(info.isFinishing)
        assertEquals("跑者", text(page, R.id.tvName))
    }

    @Test
    fun servicePhoneOpensTheDialer() {
        val page = mine()
        for (id in listOf(R.id.tvEncourage, R.id.tvPhone)) {
            click(page, id)
            val dial = nextStarted()!!
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:" + app.getString(R.string.service_phone), dial.dataString)
        }
    }

    @Test
    fun feedbackRefusesEmptyThenThanks() {
        click(mine(), R.id.tvFeedback)
        val feedback = open<android.app.Activity>(nextStarted()!!)
        click(feedback.window.decorView, R.id.btnSubmit)
        assertEquals("反馈内容不可以为空！", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<TextView>(R.id.edtContent).text = "希望多些球类"
        click(feedback.window.decorView, R.id.btnSubmit)
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun clearCacheEmptiesGlidesCacheAndReadsTheSizeAgain() {
        // Glide is one per process: this test's application makes it anew.
        Glide.tearDown()
        val glideCache = File(app.cacheDir, "image_manager_disk_cache")
        glideCache.mkdirs()
        File(glideCache, "picture").writeBytes(ByteArray(4096))
        val page = mine()
        val before = page.findViewById<SuperTextView>(R.id.tvClear).rightString
        click(page, R.id.tvClear)
        assertEquals(listOf("正在加载"), tipShown())
        waitUntil { tipShown() == listOf("清理成功") }
        assertFalse(File(glideCache, "picture").exists())
        val after = page.findViewById<SuperTextView>(R.id.tvClear).rightString
        assertNotEquals(before, after)
        assertEquals(FileUtil.getCacheSize(app), after)
    }

    @Test
    fun checkUpdateSaysLatest() {
        click(mine(), R.id.tvUpdate)
        assertEquals(listOf("正在加载"), tipShown())
        idleFor(1500)
        assertEquals(listOf("已是最新版本"), tipShown())
    }

    @Test
    fun aboutUsShowsVersionCopiesEmailAndOpensAgreements() {
        click(mine(), R.id.tvAbout)
        val about = open<android.app.Activity>(nextStarted()!!)
        val page = about.window.decorView
        assertEquals("版本号：1.0", text(page, R.id.tvVersion))
        assertTrue(text(page, R.id.tvCopyright).startsWith("体育商城 版权所有"))
        click(page, R.id.tvEmail)
        val clipboard = about.getSystemService(ClipboardManager::class.java)
        assertEquals(about.findViewById<SuperTextView>(R.id.tvEmail).rightString, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制到粘贴板", ShadowToast.getTextOfLatestToast())

        for ((id, title) in listOf(R.id.tvUser to "用户协议", R.id.tvPrivacy to "隐私政策")) {
            click(page, id)
            val web = open<PrivacyWebActivity>(nextStarted()!!)
            assertEquals(title, web.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
            val url = shadowOf(web.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl
            assertEquals(if (id == R.id.tvUser) "file:///android_asset/user_agreement.html" else "https://policy.example/yszz/ybty_vivo.html", url)
        }
    }
}
