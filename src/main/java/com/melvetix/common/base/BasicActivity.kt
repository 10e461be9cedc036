package com.melvetix.common.base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.widget.dialog.CXDialog

/**
 * Base of the app's screens: keyed loading indicator, a fragment stack (start / loadRootFragment / back) and dialogs.
 */
open class BasicActivity : AppCompatActivity() {
    private val loadings = HashSet<String>()
    private var loadingView: ProgressBar? = null
    internal var containerId = android.R.id.content

    fun showLoading(loadingId: String = "", msg: String? = null) {
        loadings.add(loadingId)
        if (loadingView == null) {
            loadingView = ProgressBar(this).also {
                findViewById<ViewGroup>(android.R.id.content).addView(
                    it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
    }

    fun closeLoading(loadingId: String = "") {
        loadings.remove(loadingId)
        if (loadings.isEmpty()) {
            loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            loadingView = null
        }
    }

    fun popupLoading() = showLoading(POPUP_LOADING)

    fun dismissLoading() = closeLoading(POPUP_LOADING)

    fun dialog(block: CXDialog.() -> Unit) = CXDialog(this).apply(block).apply { show() }

    fun loadRootFragment(containerId: Int, fragment: Fragment) {
        this.containerId = containerId
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    /** Opens [fragment] over the current one, showing its container (a hidden one, e.g. the live map's, too); back returns to it. */
    fun start(fragment: Fragment) {
        val fm = supportFragmentManager
        // A pop still pending (the page that starts this one closing) goes first, so the page hidden below is the current one.
        fm.executePendingTransactions()
        findViewById<View>(containerId).visibility = View.VISIBLE
        fm.beginTransaction().apply {
            fm.fragments.lastOrNull { it.isVisible && it.id == containerId }?.let { hide(it) }
            add(containerId, fragment, fragment.javaClass.name)
            addToBackStack(fragment.javaClass.name)
        }.commit()
    }

    /** The signed-in session has ended: sign in again. */
    open fun onUnauthorized(e: UnauthorizedException) {
        GlobalHelper.user = null
        LoginActivity.toDoLogin()
    }

    open fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    @Deprecated("Back goes through the visible fragments first")
    override fun onBackPressed() {
        if (!dispatchBack(supportFragmentManager.fragments)) onBackPressedSupport()
    }

    private fun dispatchBack(fragments: List<Fragment>): Boolean = fragments.lastOrNull { it.isVisible }?.let {
        dispatchBack(it.childFragmentManager.fragments) || (it as? BasicFragment)?.onBackPressedSupport() == true
    } ?: false

    companion object {
        private const val POPUP_LOADING = "POPUP_LOADING"
    }
}
