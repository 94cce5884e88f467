package cn.yuebosport.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.base.MStartActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper, which other threads post back to, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // A 20 s limit in wall time, since the wait includes other threads' work.
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idles the looper by 20 ms, then sleeps 20 ms so background threads can post back.
        idleFor(20)
        Thread.sleep(20)
    }
}

fun rowAt(list: RecyclerView, position: Int): View {
    waitUntil {
        // Scrolls on every try, since a row only has a view holder once it is laid out.
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position) != null
    }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The intent started last, by an activity or the application. */
fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

/**
 * nextStarted removes the intent it returns, so each started intent can be read only once.
 */
fun nextStartedClass(): String = nextStarted().component!!.className

/** Runs the activity an intent names, as Android would after startActivity. */
fun open(intent: Intent): Activity {
    // Robolectric doesn't run started activities, so this builds one from the intent.
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The splash from the manifest's launcher, the stand-in server answering with this config. */
fun startSplash(config: String = "{}"): MStartActivity {
    // The splash's config request is answered from this file, so it has to be written before
    // launch.
    File("target/stub/appconfig.json").writeText(config)
    return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MStartActivity
}

/** The screen the splash opens on a later start, with the permissions granted. */
fun startPastSplash(config: String = "{}"): Activity {
    // With privacy agreed and permissions granted, the splash goes straight on.
    SPUtils.put(app, SPKeys.getPrivacyKey(app), true)
    shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
    val splash = startSplash(config)
    // Covers the splash's delay before it finishes.
    idleFor(1500)
    waitUntil { splash.isFinishing }
    return open(nextStarted())
}

fun startMain() = startPastSplash() as MainActivity

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

val Activity.page: View get() = window.decorView

fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
