/*
 * Base fragment that tracks whether the page is really visible, counting both resume/pause and
 * hide/show, and passes that state on to its resumed, unhidden child pages. Callers queue blocks
 * against visibility and lifecycle events: the one-shot lists are emptied when they run, while the
 * forever lists run on every occurrence. Popping asks an optional hook first and then uses the
 * parent fragment manager. Opening pages, loading indicators and session expiry are forwarded to
 * the hosting BasicActivity.
 */
package com.melvetix.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.ixrodex.api.exception.UnauthorizedException

/**
 * Base of the app's pages: visibility callbacks (onSupportVisible), pop / start on the activity's stack, loading and
 * one-shot or lasting hooks on the page's lifecycle.
 */
open class BasicFragment : Fragment() {
    /**
     * Blocks waiting for the next time the page becomes visible; the list is emptied when they
     * run.
     */
    private val onVisible = ArrayList<() -> Unit>()
    /**
     * The forever lists are never cleared, so each block registered here runs on every visible or
     * invisible transition for the fragment's whole life.
     */
    private val onVisibleForever = ArrayList<() -> Unit>()
    private val onInVisibleForever = ArrayList<() -> Unit>()
    private val onViewCreated = ArrayList<() -> Unit>()
    private val onViewDestroy = ArrayList<() -> Unit>()
    private val onAttached = ArrayList<() -> Unit>()
    private val onDetached = ArrayList<() -> Unit>()
    /**
     * When set, pop and pop(after) ask this hook before the fragment manager; popTo does not.
     */
    private var popHook: ((Runnable?) -> Boolean)? = null

    var isSupportVisible = false
        private set

    /**
     * Throws if the fragment is not attached or its activity is not a BasicActivity.
     */
    val basicActivity: BasicActivity get() = requireActivity() as BasicActivity

    open fun onSupportVisible() {}

    open fun onSupportInvisible() {}

    /** Back reached this page: true when it handled it. */
    open fun onBackPressedSupport(): Boolean = false

    fun runOnVisible(block: () -> Unit) {
        // Runs at once if the page is already visible; otherwise it waits for the next
        // dispatchVisible(true).
        if (isSupportVisible) block() else onVisible.add(block)
    }

    fun runOnVisibleForever(block: () -> Unit) = onVisibleForever.add(block)

    fun runOnInVisibleForever(block: () -> Unit) = onInVisibleForever.add(block)

    fun runOnViewCreated(block: () -> Unit) {
        // view is non-null only while the fragment has a view, so the block runs at once in that
        // case.
        if (view != null) block() else onViewCreated.add(block)
    }

    fun runOnViewDestroy(block: () -> Unit) = onViewDestroy.add(block)

    fun runOnAttached(block: () -> Unit) {
        if (isAdded) block() else onAttached.add(block)
    }

    fun runOnDetached(block: () -> Unit) = onDetached.add(block)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The list is copied and cleared before running, so each block runs once and any block
        // added during the run is not wiped by the clear.
        onAttached.toList().also { onAttached.clear() }.forEach { it() }
    }

    override fun onDetach() {
        super.onDetach()
        // Detach blocks are kept after running, so they run again on every later detach.
        onDetached.toList().forEach { it() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated.toList().also { onViewCreated.clear() }.forEach { it() }
    }

    override fun onDestroyView() {
        // Blocks run before super so they can still reach the view.
        onViewDestroy.toList().also { onViewDestroy.clear() }.forEach { it() }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment resumes without becoming visible; onHiddenChanged reports it when it
        // is shown.
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        // Pausing always makes the page invisible; dispatchVisible ignores this if it already was.
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show count only while the page is resumed; a paused page becomes visible
        // through onResume instead.
        if (isResumed) dispatchVisible(!hidden)
    }

    private fun dispatchVisible(visible: Boolean) {
        // Resume and unhide can both report visible, so a repeat of the current state does
        // nothing.
        if (isSupportVisible == visible) return
        isSupportVisible = visible
        if (visible) {
            onSupportVisible()
            onVisible.toList().also { onVisible.clear() }.forEach { it() }
            onVisibleForever.toList().forEach { it() }
        } else {
            onSupportInvisible()
            onInVisibleForever.toList().forEach { it() }
        }
        // Shown or hidden with this page: its resumed, unhidden child pages.
        if (isAdded) childFragmentManager.fragments.filterIsInstance<BasicFragment>().filter { it.isResumed && !it.isHidden }.forEach { it.dispatchVisible(visible) }
    }

    /** Lets a host (e.g. a slide-up pager) take this page's pop; [block] returns true when it did. */
    fun hackPop(block: (Runnable?) -> Boolean) {
        popHook = block
    }

    fun pop() = pop(1)

    fun pop(count: Int) {
        // A hook returning true has taken the pop, and count is then ignored; otherwise count
        // entries are popped, each one queued on the fragment manager.
        if (popHook?.invoke(null) == true) return
        val fm = parentFragmentManager
        repeat(count) { fm.popBackStack() }
    }

    fun pop(after: () -> Unit) {
        // The after block is passed to the hook as a Runnable; when the hook takes the pop, it is
        // up to the hook to run it.
        if (popHook?.invoke(Runnable(after)) == true) return
        parentFragmentManager.popBackStack()
        // after runs right away, while the queued pop has not yet been carried out by the fragment
        // manager.
        after()
    }

    fun popTo(tag: String, includeSelf: Boolean, state: Lifecycle.State = Lifecycle.State.RESUMED) {
        // POP_BACK_STACK_INCLUSIVE also removes the entry named tag, and 0 stops just above it;
        // BasicActivity.start names its entries with the fragment's class name.
        parentFragmentManager.popBackStack(tag, if (includeSelf) androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
    }

    /**
     * The new page goes on the activity's container and back stack, not on this fragment's
     * children.
     */
    fun start(fragment: Fragment) = basicActivity.start(fragment)

    fun loadRootFragment(containerId: Int, fragment: Fragment) {
        // The state-loss variant lets this child commit go through even after the host has saved
        // its state.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss()
    }

    /**
     * When the host is not a BasicActivity these loading calls do nothing and return null.
     */
    fun showLoading(loadingId: String = "", msg: String? = null) = (activity as? BasicActivity)?.showLoading(loadingId, msg)

    fun closeLoading(loadingId: String = "") = (activity as? BasicActivity)?.closeLoading(loadingId)

    fun popupLoading() = (activity as? BasicActivity)?.popupLoading()

    fun dismissLoading() = (activity as? BasicActivity)?.dismissLoading()

    fun toast(msg: String) = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

    fun toast(@StringRes msg: Int) = toast(getString(msg))

    fun hideSoftInput() {
        // Uses the activity's focused view, falls back to this page's root view, and does nothing
        // when neither exists.
        val view = activity?.currentFocus ?: view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A failed call: a lapsed session goes back to sign-in, anything else is told. */
    fun subscribeErrorCallback(e: Throwable) {
        // A throwable with no message is shown through its toString.
        if (e is UnauthorizedException) basicActivity.onUnauthorized(e) else toast(e.message ?: e.toString())
    }

    /** Hands the page's title to the screen that shows it (the host's title bar). */
    fun notifyReceiveTitle(title: String) {
        ((parentFragment as? IReceiveTitleListener) ?: (activity as? IReceiveTitleListener))?.titleBar?.setTitle(title)
    }

    /** For a page that shows its own title bar: the host's title bar is hidden while this page is visible. */
    fun hideHostTitleBar() {
        // Only an activity host is used here; unlike notifyReceiveTitle, a parent fragment is not
        // checked.
        val host = activity as? IReceiveTitleListener ?: return
        // As forever blocks, these hide the host's title bar each time this page shows and call
        // the host's onVisible each time it hides.
        runOnVisibleForever { host.titleBar?.visibility = View.GONE }
        runOnInVisibleForever { host.onVisible() }
    }
}
