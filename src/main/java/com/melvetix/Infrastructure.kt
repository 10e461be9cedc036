/*
 * Gives the application through one getter that reads Common.application each time it is used.
 */
package com.melvetix

import com.melvetix.common.Common

object Infrastructure {
    val application get() = Common.application
}
