/*
 * Handles a delegate picked in the map's slider: it becomes the fragment's delegateEntity and its
 * name fills the book-for field. The slider is then lowered instead of a dialog being dismissed.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

class DelegateSelectedInSlider(private val bookFragment: BookFragment, private val view: View, private val mapFragment: Spaces2MapFragment) : (DelegateUserEntity) -> Unit {
    override fun invoke(it: DelegateUserEntity) {
        bookFragment.delegateEntity = it
        view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text = it.name
        mapFragment.slidePickerDown()
    }
}
