/*
 * MultiType binder base that inflates layoutId into a BaseViewHolder; subclasses supply the
 * binding. Inflating with attachToRoot false leaves attaching the row to RecyclerView.
 */
package com.ixvovex.aichitutu.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BaseViewHolder<T>(inflater.inflate(layoutId, parent, false))
}
