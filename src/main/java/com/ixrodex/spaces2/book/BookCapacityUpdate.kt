/*
 * Shows or hides the booking capacity text and its icon, depending on the resource's type. All
 * types are fetched from the API and matched exactly on decorator.type. Capacity is shown only
 * when that type's isCapacity is the string "true", and the icon then follows the text's
 * visibility.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.gone
import com.melvetix.widget.SVGImageColorView

import retrofit2.adapter.rxjava2.toApiEntity

suspend fun updateCapacityVisibility(
    rootView: View,
    decorator: ResourceBookDecorator
) {
    val spaces2TypesEntities = Spaces2Api.getTypes().toApiEntity()
    spaces2TypesEntities?.find { it.type == decorator.type }.let {
        // A null type list or no matching type leaves it null, which falls to the else branch and
        // hides the text.
        when (it?.isCapacity) {
            "true" -> {
                rootView.findViewById<TextView>(R.id.spaces2_book_capacity).setTextOrGone(decorator.capacity)
            }
            else -> rootView.findViewById<TextView>(R.id.spaces2_book_capacity).gone()
        }
    }
    // This reads the text's visibility after the branch above, so the icon is hidden whenever the
    // text ended up GONE.
    rootView.findViewById<SVGImageColorView>(R.id.spaces2_book_capacity_icon).gone(
        rootView.findViewById<TextView>(R.id.spaces2_book_capacity).visibility == View.GONE
    )
}
