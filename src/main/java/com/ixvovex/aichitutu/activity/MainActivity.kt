package com.ixvovex.aichitutu.activity

import android.widget.RadioGroup
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryFragment
import com.ixvovex.aichitutu.fragment.HomeFragment
import com.ixvovex.aichitutu.fragment.SecondFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment

/** Four tabs: 首页, 分类, 发现, 我的; a tab's page is added when first shown and kept after. */
class MainActivity : BaseActivity() {
    private val mTabIds = listOf(R.id.rbHome, R.id.rbCategory, R.id.rbDiscover, R.id.rbMine)
    private val mFragments = listOf<BaseFragment>(HomeFragment(), CategoryFragment(), SecondFragment(), MineFragment())

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        showTab(0)
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<RadioGroup>(R.id.rgTabs).setOnCheckedChangeListener { _, checkedId -> showTab(mTabIds.indexOf(checkedId)) }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in mFragments) {
            if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        if (mFragments[index].isAdded) {
            transaction.show(mFragments[index])
        } else {
            transaction.add(R.id.flContent, mFragments[index])
        }
        transaction.commit()
    }
}
