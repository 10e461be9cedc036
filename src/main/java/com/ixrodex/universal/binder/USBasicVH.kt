package com.ixrodex.universal.binder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.utils.ext.loadOrGone

abstract class USBasicVH(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun onBind(item: UniversalSearchData)

    /** A numeric image is a drawable id; any other value is loaded as an image URL. */
    fun ImageView.universalImage(image: String?) {
        val res = image?.toIntOrNull() ?: return loadOrGone(image)
        visibility = View.VISIBLE
        setImageResource(res)
    }
}
