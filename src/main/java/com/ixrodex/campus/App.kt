package com.ixrodex.campus

import com.cyrozo.ixrodex.OldIxroDex
import com.ixrodex.map.CXMap
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec.MecFragment
import com.ixrodex.redirect.Reboot
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.user.ui.login.LoginActivity

class App : OldIxroDex() {
    override fun onCreate() {
        super.onCreate()
        // 正在重启时跳过后续初始化
        if (Reboot.isRebooting(this)) return
        // Reached only when no reboot is in progress, so map setup and the patches below are
        // skipped during a reboot.
        CXMap.init(this)
        businessPatch()
    }

    /**
     * 本方法用来给Module中的一些启动提供业务相关的补丁
     */
    private fun businessPatch() {
        LaunchActivity.onAfterLaunch {
        }

        MecFragment.setToMyProfile {
        }

        // These handlers pass this App as the Context to start().
        LoginActivity.setToDoLogin {
            LoginActivity.start(this)
        }

        LoginActivity.setToDoMEC {
            MecActivity.start(this)
        }
    }
}
