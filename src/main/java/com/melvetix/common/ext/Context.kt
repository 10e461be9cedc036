/*
 * Context conveniences: resource lookups, toasts, inflation, opening a browser, checking GPS and
 * the current locale, plus one popup window that slides in from the right. The window is kept in a
 * single file-level reference: animWindowShow dismisses any earlier one before showing a new one,
 * and animWindowDismissRight closes whichever is current.
 */
package com.melvetix.common.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melvetix.common.Common
import java.util.Locale

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.string(@StringRes id: Int, vararg args: Any?): String =
    if (args.isEmpty()) getString(id) else getString(id, *args)

/**
 * The extension above compiles to string(Context, int, Object[]), so this wrapper needs its own
 * JVM name.
 */
@JvmName("stringOf")
fun string(context: Context, @StringRes id: Int, vararg args: Any?): String = context.string(id, *args)

/** The resource text with this string as its argument. */
fun String.string(@StringRes id: Int): String = Common.application.string(id, this)

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.toast(msg: String) = context?.toast(msg)

fun Context.inflate(@LayoutRes layout: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(layout, root, attachToRoot)

fun Context.openBrowser(url: String) {
    try {
        // NEW_TASK allows starting from a non-activity context such as the application; a failure,
        // for example when no app can open the URL, is only printed.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.isGpsEnable(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

val Context.customLocale: Locale
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else @Suppress("DEPRECATION") resources.configuration.locale

/**
 * The one window now showing, shared by animWindowShow and animWindowDismissRight.
 */
private var animWindow: PopupWindow? = null

/** Shows [view] in a window sliding in from the right edge; one such window at a time. */
fun Context.animWindowShow(view: View, dismissCallback: () -> Unit = {}): PopupWindow {
    // Dismissing the previous window runs its listener, which clears animWindow only if it still
    // points to that window.
    animWindow?.dismiss()
    return PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        // A transparent background is set so that touches outside can dismiss the window.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setOnDismissListener {
            // This identity check keeps a newer window's reference when an older window finishes
            // dismissing afterwards.
            if (animWindow === this) animWindow = null
            dismissCallback()
        }
        // Stored before showing so a later call can dismiss this window.
        animWindow = this
        var c: Context? = this@animWindowShow
        // Wrappers are unwrapped down to an Activity for its decor view; without one the window is
        // created and stored but never shown.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.window?.decorView?.let { showAtLocation(it, Gravity.END or Gravity.CENTER_VERTICAL, 0, 0) }
    }
}

@Suppress("UnusedReceiverParameter")
fun Context.animWindowDismissRight() {
    // The reference is also cleared here directly, not left only to the dismiss listener.
    animWindow?.dismiss()
    animWindow = null
}
