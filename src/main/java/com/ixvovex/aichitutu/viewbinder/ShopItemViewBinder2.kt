/*
 * Binds one ShopItem to a product card. The preview image's height is set from the screen width,
 * then the title, current price, struck-through old price, coupon amount and monthly sales are
 * written from item.data. Tapping the card opens ShopDetailActivity with that data.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ShopItemViewBinder2 : BaseLayoutBinder<ShopItem>(R.layout.shop_view_binder_item2) {
    override fun onBindViewHolder(holder: BaseViewHolder<ShopItem>, item: ShopItem) {
        // The value w is half of the screen width less 30 dp. At 1080 px and density 3 that gives
        // (1080 - 90) / 2 = 495 px.
        val w = (ScreenUtil.getScreenWidth(holder.context) - DensityUtils.dp2px(30f)) / 2f
        val itemData = item.data
        val preview = holder.get<RoundCornerImageView>(R.id.mPreview)
        // Only the height is set. toInt drops any fraction, so 494.5 becomes 494.
        ScreenUtil.setViewHeight(preview,w.toInt())
        GlideImageLoader.create(preview).loadImage(itemData.pict_url)
        // This name id comes from the cn.yuebosport.shop R class, so the inflated layout must hold
        // a view with that id.
        holder.get<TextView>(cn.yuebosport.shop.R.id.tvName).text = itemData.title
        val priceNow = holder.get<TextView>(R.id.tvNow)
        priceNow.text = "¥" + itemData.quanhou_jiage
        val priceAfter = holder.get<TextView>(R.id.tvAfter)
        // The old price shown here is itemData.size with a strike-through added to the paint's
        // other flags.
        priceAfter.text = "¥" + itemData.size
        priceAfter.paint.flags = priceAfter.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Each value is appended to its prefix as is, so a field's string form is shown unchanged
        // after "券 ¥" or "月售".
        holder.get<TextView>(R.id.tvYhq).text = "券 ¥" + itemData.coupon_info_money
        holder.get<TextView>(cn.yuebosport.shop.R.id.tvVolume).text = "月售" + itemData.volume
        val parentView = holder.get<ConstraintLayout>(R.id.clItem)
        parentView.setOnClickListener {
            val intent = Intent(holder.context, ShopDetailActivity::class.java)
            // ShopDetailActivity reads the item under the key "data".
            intent.putExtra("data", itemData)
            holder.context.startActivity(intent)
        }
    }
}
