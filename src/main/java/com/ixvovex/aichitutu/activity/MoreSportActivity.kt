package com.ixvovex.aichitutu.activity

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.model.base.BaseActivity

/** Every sport of the category tab; each opens its products in BannerShopActivity. */
class MoreSportActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_banner_shop

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "全部运动"
        val sports = resources.getStringArray(R.array.sports)
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, sports)
        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this, BannerShopActivity::class.java)
            intent.putExtra("url", CategoryChildFragment.shopUrl(sports[position]))
            intent.putExtra("title", sports[position])
            startActivity(intent)
        }
        findViewById<FrameLayout>(R.id.flContent).addView(listView)
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}
