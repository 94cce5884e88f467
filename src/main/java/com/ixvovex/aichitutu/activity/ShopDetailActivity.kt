/*
 * Shows one product full-size, reusing a product tile layout. The ShopBean comes from the "data"
 * extra. The picture is sized square to the screen width, and the price before the coupon is drawn
 * struck through.
 */
package com.ixvovex.aichitutu.activity

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class ShopDetailActivity : BaseActivity() {
    // A product tile's views, the picture as wide as the screen.
    override fun getLayoutId() = R.layout.shop_view_binder_item2

    override fun initData() {
        // The cast fails when the extra is missing, so callers must put a ShopBean under "data".
        val bean = intent.getSerializableExtra("data") as ShopBean
        val preview = findViewById<ImageView>(R.id.mPreview)
        // Height equals screen width, so a 1080-pixel-wide screen gets a 1080 by 1080 preview.
        ScreenUtil.setViewHeight(preview, ScreenUtil.getScreenWidth(this))
        GlideImageLoader.create(preview).loadImage(bean.pict_url)
        findViewById<TextView>(R.id.tvName).text = bean.title
        findViewById<TextView>(R.id.tvNow).text = "¥" + bean.quanhou_jiage
        val priceBefore = findViewById<TextView>(R.id.tvAfter)
        // tvAfter shows the pre-coupon price, which ShopBean keeps in size.
        priceBefore.text = "¥" + bean.size
        priceBefore.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.tvYhq).text = "券 ¥" + bean.coupon_info_money
        findViewById<TextView>(R.id.tvVolume).text = "月售" + bean.volume
    }
}
