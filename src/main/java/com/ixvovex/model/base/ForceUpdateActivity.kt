package com.ixvovex.model.base

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.ixvovex.model.R
import org.json.JSONObject

/** Shown when the remote config's isUpdate is "1". */
class ForceUpdateActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_force_update

    override fun initData() {
        // "result" is the whole config answer, as MStartActivity passes it on.
        val config = JSONObject(intent.getStringExtra("result") ?: "{}")
        findViewById<TextView>(R.id.tvUpdateText).text = config.optString("updateText")
        findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            // Opens downloadUrl in whatever app handles it, while this screen stays open behind.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.optString("downloadUrl"))))
        }
    }
}
