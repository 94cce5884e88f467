package com.ixvovex.aichitutu.activity

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.model.base.BaseActivity

/** The products of the "url" extra under the "title" extra, shown by a CategoryChildFragment. */
class BannerShopActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_banner_shop

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = intent.getStringExtra("title")
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null) {
            val fragment = CategoryChildFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.flContent, fragment).commit()
        }
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}
