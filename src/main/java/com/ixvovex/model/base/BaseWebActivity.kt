package com.ixvovex.model.base

import android.webkit.WebView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R

/** A web page: the "url" extra in the WebView, the "title" extra in the title bar. */
open class BaseWebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.privacy_activity

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.mWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.mWebView).loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}
