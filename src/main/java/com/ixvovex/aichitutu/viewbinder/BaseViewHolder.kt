/*
 * A RecyclerView holder that caches child views by id in a SparseArray, so each id is looked up
 * with findViewById at most once per holder.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    val context: Context get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <V : View> get(id: Int): V {
        val view = views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return view as V
    }
}
