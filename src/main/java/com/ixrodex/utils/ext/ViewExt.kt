/*
 * Extension helpers for views, strings and drawables: text that hides its view when empty, checks
 * that throw only in debuggable builds, case conversion, image loading, dimming, tinting,
 * clickable substrings and an email intent. Both image helpers first look the string up as a
 * drawable name in the app package and pass it to Glide only when that lookup gives 0. The
 * chainable helpers (underline, disable, applyDisableAlpha, changeResourceColor) return their
 * receiver.
 */
package com.ixrodex.utils.ext

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvetix.common.Common
import com.melvetix.common.ext.TextCase
import java.util.Locale

/**
 * The text is assigned even when it is null or empty, so the view is cleared as well as hidden;
 * any non-empty text makes it visible again.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * The extension above compiles to a static setTextOrGone(TextView, CharSequence), so this wrapper
 * needs its own JVM name to avoid a clashing signature.
 */
@JvmName("setTextOrGoneOf")
fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

/** Fails loudly in a debuggable build; does nothing in a release build. */
fun throwWhenDebug(msg: String) {
    // The debuggable flag is read from the running application on each call, so the same code
    // throws in a debuggable build and returns quietly in a release build.
    if (Common.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) throw IllegalStateException(msg)
}

/**
 * Without its own JVM name this extension would compile to throwWhenDebug(String), the same
 * signature as the function above.
 */
@JvmName("throwWhenDebugOf")
fun String.throwWhenDebug() = throwWhenDebug(this)

fun String.updateCase(case: TextCase): String = when (case) {
    TextCase.Normal -> this
    TextCase.Uppercase -> uppercase(Locale.getDefault())
    TextCase.Lowercase -> lowercase(Locale.getDefault())
    // Everything is lowercased first and then only the first character is titlecased: "hELLO
    // wORLD" becomes "Hello world".
    TextCase.Firstcase -> lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}

fun TextView.updateCase(case: TextCase) {
    // The text is rebuilt from its plain string, so any spans or styling it carried are dropped.
    text = text?.toString()?.updateCase(case)
}

/**
 * getIdentifier returns 0 when no drawable has that name, and the loaders use that 0 to fall back
 * to Glide.
 */
private fun ImageView.drawableId(name: String): Int = context.resources.getIdentifier(name, "drawable", context.packageName)

/** Shows the drawable named [src], or else loads [src] as an image address. */
fun ImageView.load(src: String?) {
    // A null src skips the name lookup and gives id 0, so it goes straight to Glide.
    val id = src?.let { drawableId(it) } ?: 0
    if (id != 0) setImageResource(id) else Glide.with(this).load(src).into(this)
}

/** Like [load], but the view is gone when there is nothing to show. */
fun ImageView.loadOrGone(src: String?) {
    // Null or empty hides the view and leaves the current image untouched.
    if (src.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    // Made visible before loading so that a view hidden by an earlier call shows again.
    visibility = View.VISIBLE
    val id = drawableId(src)
    if (id != 0) {
        setImageResource(id)
        return
    }
    Glide.with(this).load(src).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // A failed load hides the view; returning false leaves Glide to carry on with its own
            // failure handling for the target.
            visibility = View.GONE
            return false
        }

        // Returning false lets Glide put the loaded drawable into the view as usual.
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
    }).into(this)
}

fun <T : TextView> T.underline(): T {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    return this
}

fun <T : View> T.disable(): T {
    isEnabled = false
    // Disabling both blocks input and dims to 0.4 alpha; applyDisableAlpha(false) restores only
    // the alpha, not isEnabled.
    return applyDisableAlpha(true)
}

fun <T : View> T.applyDisableAlpha(disabled: Boolean): T {
    alpha = if (disabled) 0.4f else 1f
    return this
}

fun Drawable.changeResourceColor(@ColorRes color: Int): Drawable {
    // The colour resource is resolved through the application context, and the drawable is tinted
    // in place and returned for chaining.
    setTint(ContextCompat.getColor(Common.application, color))
    return this
}

/** Makes each text of [links] inside the view's text a link in [color] that runs its action. */
fun TextView.makeLinks(underline: Boolean, @ColorRes color: Int, vararg links: Pair<String, () -> Unit>) {
    val spannable = SpannableString(text)
    val linkColor = ContextCompat.getColor(context, color)
    for ((link, action) in links) {
        // indexOf finds only the first occurrence, so later copies of the same text stay plain.
        val start = text.indexOf(link)
        // An empty link would match at index 0 with zero length, so it is skipped along with texts
        // that are not found.
        if (link.isEmpty() || start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = underline
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // LinkMovementMethod routes taps to the ClickableSpans; without it onClick never fires.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun Context.cxSendEmail(to: String, subject: String, body: String) {
    // ACTION_SENDTO with a bare mailto: URI narrows the choice to email apps; the recipient goes
    // in EXTRA_EMAIL as a one-element array.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
