// Stands in for kotlin-android-extensions.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvovex.model.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText

/**
 * Each view is looked up again on every read, whereas the plugin caches each view per activity.
 */
val Activity.ivLogo: ImageView get() = findViewById(R.id.ivLogo)
val Activity.titleBar: CommonTitleBar get() = findViewById(R.id.titleBar)
val Activity.edtPhone: MaterialEditText get() = findViewById(R.id.edtPhone)
val Activity.edtPassword: MaterialEditText get() = findViewById(R.id.edtPassword)
val Activity.tvPolicy: TextView get() = findViewById(R.id.tvPolicy)
val Activity.btnLogin: Button get() = findViewById(R.id.btnLogin)
val Activity.btnRegister: Button get() = findViewById(R.id.btnRegister)
