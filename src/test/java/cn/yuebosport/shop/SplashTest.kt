package cn.yuebosport.shop

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.R
import com.ixvovex.model.base.ForceUpdateActivity
import com.ixvovex.model.base.H5Activity
import com.ixvovex.model.base.H5ActivityNative
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @After
    fun restoreConfig() {
        File("stubs/server/appconfig.json").copyTo(File("target/stub/appconfig.json"), true)
    }

    @Test
    fun agreeingAsksForPermissionsThenOpensTheMainScreen() {
        val splash = startSplash()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnAgree).performClick()
        idleFor(1500)
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(3, request.requestedPermissions.size)
        // The system's answer: the user grants them.
        splash.onRequestPermissionsResult(0, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun privacyDialogLinksAndDisagree() {
        val splash = startSplash()
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.tvContent).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        val pages = links.map {
            it.onClick(dialog.findViewById(R.id.tvContent))
            nextStarted()!!.getStringExtra("url")
        }
        assertEquals(listOf("file:///android_asset/user_agreement.html", "file:///android_asset/privacy_policy.html"), pages)

        dialog.findViewById<TextView>(R.id.btnDisagree).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
        idleFor(3000)
        assertNull(nextStarted())
    }

    @Test
    fun configPicksTheNextScreen() {
        // A later start: no dialog, straight on after the delay.
        assertEquals(MainActivity::class.java, startPastSplash("{}").javaClass)
        assertEquals(MainActivity::class.java, startPastSplash("not json").javaClass)

        val h5 = startPastSplash("""{"isWap":"1","wapUrl":"http://wap.example/","webType":"0"}""")
        assertEquals(H5Activity::class.java, h5.javaClass)
        assertEquals("http://wap.example/", h5.intent.getStringExtra("url"))
        assertEquals(H5Activity::class.java, startPastSplash("""{"isWap":"1","wapUrl":"http://wap.example/"}""").javaClass)
        assertEquals(H5ActivityNative::class.java, startPastSplash("""{"isWap":"1","wapUrl":"http://wap.example/","webType":"1"}""").javaClass)

        val update = startPastSplash("""{"isUpdate":"1","updateText":"新版本","downloadUrl":"http://dl.example/app.apk"}""")
        assertEquals(ForceUpdateActivity::class.java, update.javaClass)
        assertEquals("新版本", update.findViewById<TextView>(R.id.tvUpdateText).text.toString())
        update.findViewById<TextView>(R.id.btnUpdate).performClick()
        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://dl.example/app.apk", view.dataString)
    }
}
