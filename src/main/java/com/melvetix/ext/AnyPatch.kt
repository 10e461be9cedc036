/*
 * Forwards by-name method calls to JavaReflectHelper and maps null Booleans to false.
 */
package com.melvetix.ext

import com.melvetix.helper.JavaReflectHelper

fun Any.callRefMethod(methodName: String): Boolean = JavaReflectHelper.callRefMethod(this, methodName)

inline fun Boolean?.toBooleanOrFalse(): Boolean = this?: false
