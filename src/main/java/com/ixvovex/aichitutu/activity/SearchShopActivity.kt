/*
 * Searches products by the typed text. Each tap on btnSearch trims the input and rejects an empty
 * result with a toast. Otherwise it hands a search URL and mAdapter to
 * CategoryChildFragment.loadShops, which fetches on another thread and fills the adapter on the
 * main thread.
 */
package com.ixvovex.aichitutu.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import com.ixvovex.model.base.BaseActivity
import me.drakeet.multitype.MultiTypeAdapter

class SearchShopActivity : BaseActivity() {
    private val mAdapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        // The binder must be registered before items arrive, because MultiTypeAdapter shows only
        // item types it has a binder for.
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder())
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    override fun setListener() {
        findViewById<View>(R.id.btnSearch).setOnClickListener { search() }
    }

    private fun search() {
        val text = findViewById<EditText>(R.id.edtSearch).text.toString().trim()
        if (text.isEmpty()) {
            XToast.error(this, "请输入搜索内容").show()
            return
        }
        // A failed or unusable answer leaves the list as it was; each good answer replaces it
        // entirely.
        CategoryChildFragment.loadShops(CategoryChildFragment.shopUrl(text), mAdapter)
    }
}
