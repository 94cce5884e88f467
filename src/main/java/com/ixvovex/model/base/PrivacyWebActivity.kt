/*
 * Shows a policy page in a WebView, loading the "url" intent extra, with zoom enabled. An address
 * ending in the privacy-policy file name gets the privacy title and is replaced by a fixed
 * address; any other address gets the user-agreement title. The title bar's left button closes the
 * screen.
 */
package com.ixvovex.model.base

import android.webkit.WebView

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R

class PrivacyWebActivity : BaseActivity()  {

    override fun getLayoutId(): Int = R.layout.privacy_activity

    override fun initView() {
        // Without a "url" extra the method returns at once, leaving the title unset and nothing
        // loaded.
        var url = intent.getStringExtra("url") ?: return
        if (url.endsWith("privacy_policy.html")) {
            findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "隐私政策"
            url = "https://policy.example/yszz/ybty_vivo.html"
        }else{
            findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "用户协议"
        }
        findViewById<WebView>(R.id.mWebView).loadUrl(url)
        //支持缩放
        findViewById<WebView>(R.id.mWebView).settings.setSupportZoom(true)
        //支持手动缩放
        findViewById<WebView>(R.id.mWebView).settings.builtInZoomControls = true
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }

}
