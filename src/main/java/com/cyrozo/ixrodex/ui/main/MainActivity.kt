package com.cyrozo.ixrodex.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrodex.utils.GlobalSetting
import kotlinx.coroutines.launch
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.main.HomeFragment
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.widget.title.TitleBar

/** The home screen: the global title bar over the page stack, starting with the home entries. */
class MainActivity : BasicActivity(), IReceiveTitleListener {
    override val titleBar: TitleBar? get() = findViewById(R.id.main_title_bar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.initGlobalTitleBar()
        setContentView(R.layout.main_activity)
        if (savedInstanceState == null) loadRootFragment(R.id.main_container, HomeFragment())
        lifecycleScope.launch { GlobalSetting(this@MainActivity).globalSetting() }
    }

    override fun onVisible() {
        titleBar?.visibility = View.VISIBLE
    }

    override fun onInVisible() {}

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun getMeetingId(): String = GlobalHelper.meeting?.id.orEmpty()

        /** The visitor id the page-view metrics carry: the signed-in user. */
        @JvmStatic
        fun getVId(): String = GlobalHelper.getUser()?.userId.orEmpty()
    }
}
