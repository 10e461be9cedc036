/*
 * Handles a delegate picked in a dialog: stores it as the fragment's delegateEntity, shows its
 * name in the book-for field, then dismisses the dialog.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

class DelegateSelectedInDialog(private val bookFragment: BookFragment, private val view: View, private val dialog: Dialog) : (DelegateUserEntity) -> Unit {
    override fun invoke(it: DelegateUserEntity) {
        bookFragment.delegateEntity = it
        view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text = it.name
        dialog.dismiss()
    }
}
