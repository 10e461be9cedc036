package com.melvetix.ext

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

/**
 * Extension method to show simple Snackbar with message in the line
 */
fun Fragment.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    // Does nothing while the fragment has no view.
    view?.showSnackbar(message, duration)
}

/**
 * Extension method to show simple Snackbar with message in the line
 */
fun Activity.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    // Anchors to the activity's content root; nothing is shown if it is missing.
    findViewById<View>(android.R.id.content)?.showSnackbar(message, duration)
}

/**
 * Extension method to show simple Snackbar with message in the line
 */
fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, message, duration).show()
}
