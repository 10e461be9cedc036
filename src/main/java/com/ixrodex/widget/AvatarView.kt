/*
 * Round avatar that stacks an initials circle under a full-size photo in a FrameLayout, so the
 * photo covers the initials whenever it is visible. show sets the initials and then either loads
 * the image as a circle through Glide or hides the photo and clears its request. The bindAvatar
 * helpers work out the initials from names before calling show.
 */
package com.ixrodex.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixrodex.R

/** A round avatar: the user's photo when there is one, else the initials on a coloured circle. */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val initials = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.views_avatar_text))
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColor(R.color.views_avatar_background))
        }
    }
    private val photo = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        // The photo is added second, so it draws above the initials.
        addView(initials, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(photo, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun show(initialsText: String, image: String?) {
        initials.text = initialsText
        if (image.isNullOrEmpty()) {
            photo.visibility = GONE
            // Clearing cancels any load still pending for an earlier image, so a late result
            // cannot appear over the initials.
            Glide.with(this).clear(photo)
        } else {
            photo.visibility = VISIBLE
            Glide.with(this).load(image).circleCrop().into(photo)
        }
    }
}

/**
 * One letter from each name, uppercased: "ada", "lovelace" gives "AL"; a null or empty name adds
 * nothing.
 */
fun AvatarView.bindAvatar(firstName: String?, lastName: String?, image: String?) =
    show("${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}".uppercase(), image)

fun AvatarView.bindAvatar(name: String?, image: String?) {
    val parts = name.orEmpty().trim().split(" ").filter { it.isNotEmpty() }
    // drop(1).lastOrNull() takes the last word only when there are at least two: "Ada King
    // Lovelace" gives "AK"... rather the first and last words, "AL", while "Ada" alone gives "A".
    bindAvatar(parts.firstOrNull(), parts.drop(1).lastOrNull(), image)
}
