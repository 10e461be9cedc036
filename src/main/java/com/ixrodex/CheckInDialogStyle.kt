/*
 * Two check-in dialog styles, with isV1 and isV2 as equality shortcuts.
 */
package com.ixrodex

enum class CheckInDialogStyle {
    VERSION_1, VERSION_2;

    fun isV1() = this == VERSION_1

    fun isV2() = this == VERSION_2
}
