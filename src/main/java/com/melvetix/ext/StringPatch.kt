/*
 * String checks for substrings, fallbacks and phone-number forms, plus a conversion to a
 * plain-text multipart form field.
 */
package com.melvetix.ext

import com.melvetix.common.ext.isPhoneNumber

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A null receiver never matches, and an empty array returns false.
 */
fun String?.containsAny(other: Array<CharSequence>, ignoreCase: Boolean = false): Boolean {
    for (item in other) {
        if (this?.contains(item, ignoreCase) == true) {
            return true
        }
    }
    return false
}

/**
 * A null receiver or an empty array returns true.
 */
fun String?.containsNothing(other: Array<CharSequence>, ignoreCase: Boolean = false): Boolean {
    for (item in other) {
        if (this?.contains(item, ignoreCase) == true) {
            return false
        } 
    }
    return true
}

fun String.toPart(name: String): MultipartBody.Part {
    val reqBody = RequestBody.create(MediaType.parse("text/plain"), this)
    // A null filename makes this a plain form field rather than a file part.
    return MultipartBody.Part.createFormData(name, null, reqBody)
}

fun String?.emptyElse(string: String): String {
    return if (this.isNullOrEmpty()) {
        string
    } else {
        this
    }
}

fun String.isPhoneNumberValid(): Boolean {
    val str = replace(" ", "")
    // Three forms are checked in order: spaces removed, then "//" also removed, then "tel:" also
    // removed, e.g. "tel: 123" becomes "tel:123", then "123".
    return str.isPhoneNumber() || str.replace("//", "").isPhoneNumber() || str.replace("tel:", "").isPhoneNumber()
}

fun String.isPhoneNumberWithParams(): Boolean {
    // Accepts an optional "tel:", digits, then optional word=word pairs joined by "&", e.g.
    // "tel:123?a=b&c=d".
    return replace(" ", "").matches(Regex("^(tel:)?\\d+(\\?(?:\\w+=\\w+)(?:&\\w+=\\w+)*)?$"))
}
