package com.ixrodex.mec

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.melvetix.common.base.BasicActivity

/** The campus choice after sign-in. */
class MecActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.primary })
        if (savedInstanceState == null) loadRootFragment(android.R.id.primary, MecFragment())
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MecActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
