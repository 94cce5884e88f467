/*
 * Shows one product list under a title by placing a CategoryChildFragment in flContent with this
 * screen's intent extras.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.model.base.BaseActivity

class BannerShopActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_banner_shop

    override fun initView() {
        initTitleBar(intent.getStringExtra("title"))
        // After a recreation the fragment is already back.
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null) {
            val fragment = CategoryChildFragment()
            // The fragment reads the "url" extra from these arguments each time it refreshes.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.flContent, fragment).commit()
        }
    }
}
