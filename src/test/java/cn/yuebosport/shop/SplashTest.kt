/*
 * Robolectric tests of the launch screen: its texts and privacy dialog, agreeing and then granting
 * permissions, the dialog's links and disagreeing, and how the config answer picks the next
 * screen. Each test writes the config to target/stub/appconfig.json through startSplash, and
 * restoreConfig copies the stubs/server copy back afterwards.
 */
package cn.yuebosport.shop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.R
import com.ixvovex.model.base.ForceUpdateActivity
import com.ixvovex.model.base.H5Activity
import com.ixvovex.model.base.H5ActivityNative
import com.ixvovex.model.view.PrivacyDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /** Also the README's start command: the app from its launcher, printed and drawn to target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherShowsNameVersionAndPrivacyDialog() {
        val splash = startSplash()
        idleFor(100)
        val dialog = ShadowDialog.getLatestDialog()
        val dialogPage = dialog.window!!.decorView
        println("Screen: " + splash.javaClass.name + " " + texts(splash.page) + ", dialog " + texts(dialogPage))
        // A bitmap the size of the splash's window; NATIVE graphics mode makes drawing into it
        // give real pixels.
        val bitmap = Bitmap.createBitmap(splash.page.width, splash.page.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        splash.page.draw(canvas)
        // The dialog's window over the middle of the screen.
        canvas.translate(0f, (splash.page.height - dialogPage.height) / 2f)
        dialogPage.draw(canvas)
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals("体育商城 1.0", splash.page.text(R.id.tvVersionName))
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
    }

    @After
    fun restoreConfig() {
        // Runs after each test, since startSplash overwrites the config file in target/stub.
        File("stubs/server/appconfig.json").copyTo(File("target/stub/appconfig.json"), true)
    }

    @Test
    fun agreeingAsksForPermissionsThenOpensTheMainScreen() {
        val splash = startSplash()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnAgree).performClick()
        // Gives the splash 1.5 s of looper time to ask for permissions after the dialog closes.
        idleFor(1500)
        val asked = shadowOf(splash).lastRequestedPermission.requestedPermissions
        assertEquals(3, asked.size)
        // The system answers for the user.
        splash.onRequestPermissionsResult(0, asked, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStartedClass())
    }

    @Test
    fun privacyDialogLinksAndDisagree() {
        val splash = startSplash()
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.tvContent)
        // Every clickable span is clicked in the order getSpans returns them. The assert expects
        // the user agreement's page before the privacy policy's.
        val pages = (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java).map {
            it.onClick(content)
            nextStarted().getStringExtra("url")
        }
        assertEquals(listOf("file:///android_asset/user_agreement.html", "file:///android_asset/privacy_policy.html"), pages)
        dialog.findViewById<TextView>(R.id.btnDisagree).performClick()
        // Three seconds of looper time, after which the splash has finished and started nothing.
        idleFor(3000)
        assertTrue(splash.isFinishing)
        // nextStartedActivity is null because the two link intents were already taken and nothing
        // else was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun configPicksTheNextScreen() {
        // An empty object and text that is not JSON both lead to MainActivity.
        assertEquals(MainActivity::class.java, startPastSplash("{}").javaClass)
        assertEquals(MainActivity::class.java, startPastSplash("not json").javaClass)
        // With isWap "1" and a wapUrl, the url opens in H5Activity when webType is "0" or missing,
        // and in H5ActivityNative when it is "1".
        val wap = """{"isWap":"1","wapUrl":"http://wap.example/""""
        val h5 = startPastSplash("$wap,\"webType\":\"0\"}")
        assertEquals(listOf(H5Activity::class.java, "http://wap.example/"), listOf(h5.javaClass, h5.intent.getStringExtra("url")))
        assertEquals(H5Activity::class.java, startPastSplash("$wap}").javaClass)
        assertEquals(H5ActivityNative::class.java, startPastSplash("$wap,\"webType\":\"1\"}").javaClass)

        // With isUpdate "1", ForceUpdateActivity opens and shows updateText. Its button asks the
        // system to view downloadUrl.
        val update = startPastSplash("""{"isUpdate":"1","updateText":"新版本","downloadUrl":"http://dl.example/a.apk"}""")
        assertEquals(listOf(ForceUpdateActivity::class.java, "新版本"), listOf(update.javaClass, update.page.text(R.id.tvUpdateText)))
        update.page.click(R.id.btnUpdate)
        val download = nextStarted()
        assertEquals(listOf(Intent.ACTION_VIEW, "http://dl.example/a.apk"), listOf(download.action, download.dataString))
    }
}
