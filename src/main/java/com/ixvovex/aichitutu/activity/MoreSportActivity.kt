/*
 * Lists the sports from R.array.sports in a plain ListView added to flContent. Tapping one opens
 * BannerShopActivity titled with that sport and given a product search URL for it.
 */
package com.ixvovex.aichitutu.activity

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.model.base.BaseActivity

class MoreSportActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_banner_shop

    override fun initView() {
        initTitleBar("全部运动")
        val sports = resources.getStringArray(R.array.sports)
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, sports)
        listView.setOnItemClickListener { _, _, position, _ ->
            val sport = sports[position]
            // Passes "url" and "title", the two extras BannerShopActivity and its fragment read.
            startActivity(Intent(this, BannerShopActivity::class.java).putExtra("url", CategoryChildFragment.shopUrl(sport)).putExtra("title", sport))
        }
        findViewById<FrameLayout>(R.id.flContent).addView(listView)
    }
}
