package com.ixrodex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** An image view that loads a URL or a drawable resource through Glide, with optional request options. */
class ImageLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun load(model: Any?, options: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null) {
        val request = Glide.with(this).load(model)
        (options?.invoke(request) ?: request).into(this)
    }
}
