package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ShopItemViewBinder : BaseLayoutBinder<ShopItem>(R.layout.shop_view_binder_item) {
    override fun onBindViewHolder(holder: BaseViewHolder<ShopItem>, item: ShopItem) {
        val itemData = item.data
        // The image and volume ids come from the cn.yuebosport.shop R class and the title id from
        // com.ixvovex.model.R, so the layout must contain views with those ids.
        val preview = holder.get<RoundCornerImageView>(cn.yuebosport.shop.R.id.ivShop)
        GlideImageLoader.create(preview).loadImage(itemData.pict_url)
        holder.get<TextView>(com.ixvovex.model.R.id.tvTitle).text = itemData.title
        val priceNow = holder.get<TextView>(R.id.tvNow)
        priceNow.text = "¥" + itemData.quanhou_jiage
        val priceAfter = holder.get<TextView>(R.id.tvAfter)
        // The struck-through price comes from itemData.size, not from a price field, and is shown
        // next to the price after the coupon.
        priceAfter.text = "¥" + itemData.size
        // The strike flag is added to the paint's other flags, anti-aliasing included.
        priceAfter.paint.flags = priceAfter.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.get<TextView>(R.id.tvYhq).text = "券 ¥" + itemData.coupon_info_money
        holder.get<TextView>(cn.yuebosport.shop.R.id.tvVolume).text = "月售" + itemData.volume
        val parentView = holder.get<ConstraintLayout>(R.id.clItem)
        parentView.setOnClickListener {
            val intent = Intent(holder.context, ShopDetailActivity::class.java)
            // The detail screen reads the item under the key "data".
            intent.putExtra("data", itemData)
            holder.context.startActivity(intent)
        }
    }
}
