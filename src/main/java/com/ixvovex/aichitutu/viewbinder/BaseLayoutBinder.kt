package com.ixvovex.aichitutu.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/** A multitype binder whose rows are inflated from layoutId. */
abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<T> {
        return BaseViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
