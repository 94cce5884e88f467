/*
 * Binds one BannerItem row made of a banner image sized from the screen width, a set of category
 * image views and a "more" link, each of which starts another screen when tapped. The banner opens
 * BaseWebActivity with a page url and title. Each category view opens BannerShopActivity with a
 * search url whose q parameter matches its title extra. The tvMore link opens MoreSportActivity.
 * Every target is written into the code, so the click behaviour is the same for every bound item.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.BannerShopActivity
import com.ixvovex.aichitutu.activity.MoreSportActivity
import com.ixvovex.aichitutu.data.BannerItem
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class BannerViewBinder: BaseLayoutBinder<BannerItem>(R.layout.banner_view_binder_item) {
    /**
     * Listeners are set again on every bind, and setOnClickListener replaces any earlier one, so a
     * recycled holder keeps one listener per view, each starting its activity from holder.context.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BannerItem>, item: BannerItem) {
        //广告
        val ivBanner = holder.get<ImageView>(R.id.ivBanner)
        // The height is the screen width divided by 1.8 and truncated. A 1080 px wide screen gives
        // 1080 / 1.8 = 600 px, so the banner keeps a 1.8 to 1 shape on any device.
        ScreenUtil.setViewHeight(ivBanner,(ScreenUtil.getScreenWidth(holder.context)/1.8f).toInt())
        // The same image address is loaded on every bind, whatever the item holds.
        GlideImageLoader.create(ivBanner).loadImage("http://203.0.113.10:8007/XDfileserver/20201109100751543289787409.jpg")
        ivBanner.setOnClickListener {
            // BaseWebActivity receives the page address under the extra key "url" and its heading
            // under "title".
            val intent = Intent(holder.context,BaseWebActivity::class.java)
            intent.putExtra("url","http://www.sportnews.example:8009/XDfileserver/64610c23-a4ca-494f-bd4c-d0d51cfb6cf1.html")
            intent.putExtra("title","跑者不需要重量训练吗？跑步8大谣言逐条粉碎")
            holder.context.startActivity(intent)
        }
        val picList = ArrayList<Any>()
        for (bean in item.list){
            picList.add(bean.pic)
        }
        //item 点击事件
        holder.get<ImageView>(R.id.iv1).setOnClickListener {
            // All eight category views follow one pattern. BannerShopActivity gets a search url
            // asking for page 1 with 20 results sorted by "new", whose q parameter is the category
            // word. The same word is passed under "title", so the search and the heading stay in
            // step.
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=篮球&page=1")
            intent.putExtra("title","篮球")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv2).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=网球&page=1")
            intent.putExtra("title","网球")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv3).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=保龄球&page=1")
            intent.putExtra("title","保龄球")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv4).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=足球&page=1")
            intent.putExtra("title","足球")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv6).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=滑板&page=1")
            intent.putExtra("title","滑板")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv7).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=秒表&page=1")
            intent.putExtra("title","秒表")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv8).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=运动服&page=1")
            intent.putExtra("title","运动服")
            holder.context.startActivity(intent)
        }
        holder.get<ImageView>(R.id.iv9).setOnClickListener {
            val intent = Intent(holder.context,BannerShopActivity::class.java)
            intent.putExtra("url","https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=棒球棒&page=1")
            intent.putExtra("title","棒球棒")
            holder.context.startActivity(intent)
        }
        // The text link opens MoreSportActivity with no extras.
        holder.get<TextView>(R.id.tvMore).setOnClickListener {
            holder.context.startActivity(Intent(holder.context,MoreSportActivity::class.java))
        }
    }
}
