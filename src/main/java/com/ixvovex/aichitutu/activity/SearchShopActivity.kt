package com.ixvovex.aichitutu.activity

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.fragment.CategoryChildFragment
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import com.ixvovex.model.base.BaseActivity
import me.drakeet.multitype.MultiTypeAdapter

/** Searches the product API for the typed words and lists what it finds. */
class SearchShopActivity : BaseActivity() {
    private val mHandler = Handler(Looper.getMainLooper())
    private val mAdapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder())
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<android.view.View>(R.id.btnSearch).setOnClickListener { search() }
    }

    private fun search() {
        val text = findViewById<EditText>(R.id.edtSearch).text.toString().trim()
        if (text.isEmpty()) {
            XToast.error(this, "请输入搜索内容").show()
            return
        }
        Thread {
            val s = HttpUtil.sendGet(CategoryChildFragment.shopUrl(text), "utf-8")
            mHandler.post {
                val data = if (s == null) null else GsonUtil.GsonToBean(s, ShopData::class.java)
                if (data != null && data.status == 200) {
                    mAdapter.items = data.content.map { bean -> ShopItem().apply { setData(bean) } }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }.start()
    }
}
