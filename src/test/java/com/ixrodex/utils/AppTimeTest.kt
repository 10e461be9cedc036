/*
 * Checks toHHmmFormat: seconds are cut, HH:mm stays as it is, null gives an empty string, and
 * unparsable text comes back unchanged.
 */
package com.ixrodex.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class AppTimeTest {
    @Test
    fun toHHmmFormatCutsSecondsAndKeepsUnparsableText() {
        assertEquals("14:05", "14:05:09".toHHmmFormat())
        assertEquals("09:30", "09:30".toHHmmFormat())
        assertEquals("", null.toHHmmFormat())
        assertEquals("soon", "soon".toHHmmFormat())
    }
}
