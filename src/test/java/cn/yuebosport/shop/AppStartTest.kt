package cn.yuebosport.shop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.ixvovex.model.R
import com.ixvovex.model.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The README's start command: the app from its launcher, as a person sees it first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherShowsSplashWithNameVersionAndPrivacyDialog() {
        val splash = startSplash()
        idleFor(100)
        val dialog = ShadowDialog.getLatestDialog()
        println("Screen: " + splash.javaClass.name + " " + texts(splash.window.decorView))
        println("Dialog: " + texts(dialog.window!!.decorView))

        // The picture: the splash, with the dialog's window over its middle.
        val decor = splash.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        val dialogView = dialog.window!!.decorView
        canvas.translate((decor.width - dialogView.width) / 2f, (decor.height - dialogView.height) / 2f)
        dialogView.draw(canvas)
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")

        assertEquals("体育商城 1.0", splash.findViewById<TextView>(R.id.tvVersionName).text.toString())
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
    }
}
