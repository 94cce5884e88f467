/*
 * A web page screen: it titles the bar from the "title" extra and loads the "url" extra in
 * mWebView with JavaScript on.
 */
package com.ixvovex.model.base

import android.webkit.WebView
import com.ixvovex.model.R

open class BaseWebActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.privacy_activity

    override fun initView() {
        initTitleBar(intent.getStringExtra("title"))
        val webView = findViewById<WebView>(R.id.mWebView)
        webView.settings.javaScriptEnabled = true
        // With no url extra the method returns early and the page stays blank.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }
}
