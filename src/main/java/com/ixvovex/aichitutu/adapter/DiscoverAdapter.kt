package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.DiscoverBean
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.image.GlideImageLoader

/** The discover items: picture, title and summary; a tap opens the item's url. */
class DiscoverAdapter(private var list: List<DiscoverBean>) : RecyclerView.Adapter<DiscoverAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setNewData(list: List<DiscoverBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        val itemView = holder.itemView
        GlideImageLoader.create(itemView.findViewById<ImageView>(R.id.ivPicture)).loadImage(bean.picture)
        itemView.findViewById<TextView>(R.id.tvTitle).text = bean.title
        itemView.findViewById<TextView>(R.id.tvSummary).text = bean.summary
        itemView.setOnClickListener {
            val intent = Intent(itemView.context, BaseWebActivity::class.java)
            intent.putExtra("url", bean.url)
            intent.putExtra("title", bean.title)
            itemView.context.startActivity(intent)
        }
    }
}
