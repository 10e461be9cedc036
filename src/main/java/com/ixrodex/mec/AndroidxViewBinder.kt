/*
 * A MultiType item binder that inflates a layout by its id into a plain holder and gives
 * subclasses the item view, the item and its adapter position, so subclasses need no holder class
 * of their own.
 */
package com.ixrodex.mec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

abstract class AndroidxViewBinder<T> : ItemViewBinder<T, AndroidxViewHolder>() {
    abstract fun getLayoutId(): Int

    abstract fun onBindView(itemView: View, data: T, index: Int)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AndroidxViewHolder(inflater.inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: AndroidxViewHolder, item: T & Any) =
        onBindView(holder.itemView, item, getPosition(holder))
}
