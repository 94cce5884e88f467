package cn.yuebosport.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.ixvovex.aichitutu.App
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.base.MStartActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

val app: App
    get() = RuntimeEnvironment.getApplication() as App

/** Runs the main looper, its clock too, until the condition holds: other threads (network, Glide) post back to it. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idleFor(20)
        Thread.sleep(20)
    }
}

/** The row at this position of a list, scrolled to and laid out. */
fun rowAt(list: RecyclerView, position: Int): View {
    waitUntil {
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position) != null
    }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun idleFor(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** The intent the app started last, from an activity or from the application. */
fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/** Runs the activity an intent names, as Android would after startActivity. */
fun <T : Activity> open(intent: Intent): T {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The splash from the manifest's launcher; the stand-in server answers with this config. */
fun startSplash(config: String = "{}"): MStartActivity {
    File("target/stub/appconfig.json").writeText(config)
    return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** The screen the splash opens on a later start, with permissions granted and the given config. */
fun startPastSplash(config: String = "{}"): Activity {
    SPUtils.put(app, SPKeys.getPrivacyKey(app), true)
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)
    val splash = startSplash(config)
    idleFor(1500)
    waitUntil { splash.isFinishing }
    return open(nextStarted()!!)
}

fun startMain(): MainActivity = startPastSplash() as MainActivity

/** Every text the view shows, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
