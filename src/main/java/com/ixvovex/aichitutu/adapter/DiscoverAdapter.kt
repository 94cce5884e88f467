/*
 * Shows DiscoverBean cards in a RecyclerView. Each row inflates item_discover and fills picture,
 * title and summary from the bean at its position. A tap opens the bean's url in BaseWebActivity.
 * setNewData swaps the whole list and redraws every row.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.DiscoverBean
import com.ixvovex.aichitutu.viewbinder.BaseViewHolder
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.image.GlideImageLoader

class DiscoverAdapter(private var list: List<DiscoverBean>) : RecyclerView.Adapter<BaseViewHolder<DiscoverBean>>() {

    fun setNewData(list: List<DiscoverBean>) {
        this.list = list
        // The new list bears no relation to the old one, so no finer change than a full redraw can
        // be reported.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<DiscoverBean>(LayoutInflater.from(parent.context).inflate(R.layout.item_discover, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<DiscoverBean>, position: Int) {
        val bean = list[position]
        GlideImageLoader.create(holder.get(R.id.ivPicture)).loadImage(bean.picture)
        holder.get<TextView>(R.id.tvTitle).text = bean.title
        holder.get<TextView>(R.id.tvSummary).text = bean.summary
        // Set again on each bind, so a recycled row opens its current bean rather than the one it
        // showed before.
        holder.itemView.setOnClickListener {
            // BaseWebActivity reads exactly these two extras.
            val intent = Intent(holder.context, BaseWebActivity::class.java).putExtra("url", bean.url).putExtra("title", bean.title)
            holder.context.startActivity(intent)
        }
    }
}
