package com.ixrodex.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class AppTimeTest {
    @Test
    fun toHHmmFormateCutsSecondsAndKeepsUnparsableText() {
        assertEquals("14:05", "14:05:09".toHHmmFormate())
        assertEquals("09:30", "09:30".toHHmmFormate())
        assertEquals("", null.toHHmmFormate())
        assertEquals("soon", "soon".toHHmmFormate())
    }
}
