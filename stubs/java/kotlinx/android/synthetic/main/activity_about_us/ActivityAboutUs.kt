// Stands in for kotlin-android-extensions.
package kotlinx.android.synthetic.main.activity_about_us

import android.app.Activity
import android.widget.TextView
import com.ixvovex.model.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

/**
 * Each view is looked up again on every read, whereas the plugin caches each view per activity.
 */
val Activity.titleBar: CommonTitleBar get() = findViewById(R.id.titleBar)
val Activity.tvCopyright: TextView get() = findViewById(R.id.tvCopyright)
val Activity.tvVersion: TextView get() = findViewById(R.id.tvVersion)
val Activity.tvEmail: SuperTextView get() = findViewById(R.id.tvEmail)
val Activity.tvUser: SuperTextView get() = findViewById(R.id.tvUser)
val Activity.tvPrivacy: SuperTextView get() = findViewById(R.id.tvPrivacy)
