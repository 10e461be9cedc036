/*
 * Drives the app from launch through sign-in with AppDriver. A correct password plus tapping a
 * campus must land on the main screen with that campus's meeting id stored globally, and a wrong
 * password must leave the login screen showing its password error.
 */
package com.ixrodex

import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun bootsSignsInChoosesCampusAndShowsHome() {
        val driver = AppDriver().launch().signIn("bob@ixrodex.example", "bob123").tap("Tokyo Campus")
        assertTrue(driver.activity is MainActivity)
        assertEquals("c2", GlobalHelper.meeting?.id)
        assertTrue(driver.texts().contains("Home"))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val driver = AppDriver().launch().signIn("bob@ixrodex.example", "nope")
        assertTrue(driver.activity is LoginActivity)
        assertTrue(driver.find("@id/tv_login_pass_error_tips").isShown)
    }
}
