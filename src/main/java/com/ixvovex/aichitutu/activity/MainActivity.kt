/*
 * Runs the four bottom tabs. mTabIds and mFragments are parallel lists, so the radio button at
 * index i shows fragment i. showTab hides every added fragment, then shows the chosen one, adding
 * it on first use. Each fragment therefore keeps its state while hidden.
 */
package com.ixvovex.aichitutu.activity

import android.widget.RadioGroup
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.CategoryFragment
import com.ixvovex.aichitutu.fragment.HomeFragment
import com.ixvovex.aichitutu.fragment.SecondFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment

class MainActivity : BaseActivity() {
    private val mTabIds = listOf(R.id.rbHome, R.id.rbCategory, R.id.rbDiscover, R.id.rbMine)
    private val mFragments = listOf<BaseFragment>(HomeFragment(), CategoryFragment(), SecondFragment(), MineFragment())

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() = showTab(0)

    override fun setListener() {
        // For example, checking rbDiscover gives index 2, which shows SecondFragment.
        findViewById<RadioGroup>(R.id.rgTabs).setOnCheckedChangeListener { _, checkedId -> showTab(mTabIds.indexOf(checkedId)) }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding the target too is harmless, because show follows in the same transaction.
        mFragments.filter { it.isAdded }.forEach { transaction.hide(it) }
        val fragment = mFragments[index]
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.flContent, fragment)
        }
        transaction.commit()
    }
}
