/*
 * Returns the email of GlobalHelper's user, or null without one.
 */
package com.ixrodex.sso

import com.ixrodex.utils.GlobalHelper

/** The signed-in account. */
object CXSSO {
    fun getCacheEmail(): String? = GlobalHelper.getUser()?.email
}
