package com.ixvovex.aichitutu.viewbinder

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    val context: Context
        get() = itemView.context

    /** The row's view with this id, looked up once. */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> get(id: Int): V {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as V
    }
}
