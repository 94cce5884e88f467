package com.ixvovex.model.base

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.ixvovex.model.R
import org.json.JSONObject

/** Asked for by the remote config (isUpdate "1"): its update text, and a button to its download address. */
class ForceUpdateActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_force_update

    override fun initView() {
    }

    override fun initData() {
        // "result" is the whole config answer, as MStartActivity passes it on.
        val config = JSONObject(intent.getStringExtra("result") ?: "{}")
        findViewById<TextView>(R.id.tvUpdateText).text = config.optString("updateText")
        findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.optString("downloadUrl"))))
        }
    }
}
