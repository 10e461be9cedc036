/*
 * Shows the splash layout and runs any hook registered through onAfterLaunch. On a later
 * message-loop turn it opens login when there is no user, campus choice when there is no meeting,
 * and otherwise home, then finishes itself.
 */
package com.ixrodex.splash.launch

import android.os.Bundle
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.databinding.LaunchSplashBinding
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity

/** The launcher: the splash, then sign-in, the campus choice or the home screen, whichever is next. */
class LaunchActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LaunchSplashBinding.inflate(layoutInflater).root)
        afterLaunch?.invoke()
        window.decorView.post {
            when {
                GlobalHelper.user == null -> LoginActivity.toDoLogin()
                GlobalHelper.meeting == null -> LoginActivity.toDoMEC()
                else -> MainActivity.start(this)
            }
            finish()
        }
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any one activity and is not cleared after it
         * runs.
         */
        private var afterLaunch: (() -> Unit)? = null

        fun onAfterLaunch(block: () -> Unit) {
            afterLaunch = block
        }
    }
}
