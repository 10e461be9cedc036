/*
 * Hosts the ticket submission screen. It shows a title bar and a RecyclerView that is filled
 * through STLayoutRender. Data loads only when the current user's confidanielDomain equals the
 * string "true"; otherwise an error dialog appears. Each load runs in a lifecycle coroutine: it
 * shows a tagged loading indicator and waits 500 ms. It then copies the string entries of the
 * "additional" argument bundle into a map, fetches through SubmitTicketApi, and gives the map and
 * the result to the renderer. newInstance writes both arguments that are read here.
 */
package com.ixrodex.ticket

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.ticket.api.SubmitTicketApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubmitTicketMainFragment : BasicFragment() {

    /**
     * Defaults to true when the fragment has no arguments. A bundle without the key gives false.
     */
    private val showTitleBar: Boolean
        get() = arguments?.getBoolean("showTitleBar") ?: true

    /**
     * Assigned in onViewCreated before refresh runs, because refresh reads it.
     */
    private lateinit var stLayoutRender: STLayoutRender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its job and api, across configuration changes.
        retainInstance = true
    }

    var meetingId: String = ""
    private fun showSsoRequire() {
        basicActivity.dialog {
            message(basicActivity.string(R.string.submit_ticket_sso_account_error))
            onOK {
                // When this fragment has no parent, acknowledging the error also leaves the
                // screen. When it is embedded, only the dialog closes.
                if (this@SubmitTicketMainFragment.parentFragment == null) {
                    basicActivity.onBackPressedSupport()
                }
                dismiss()
            }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.submit_ticket_main_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TitleBar>(R.id.title_bar).apply {
            visible(showTitleBar)
            setMainTitle(R.string.submit_ticket)
        }
        if (showTitleBar) hideHostTitleBar()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        stLayoutRender = STLayoutRender(basicActivity, this)
        stLayoutRender.buildAdapter(recyclerView)
        if (GlobalHelper.getUser()?.confidanielDomain == "true") {
            refresh()
        } else {
            showSsoRequire()
        }
    }

    var job: Job? = null
    private fun refresh() {
        // Cancels any earlier load, so only the latest request reaches the renderer.
        job?.also {
            it.cancel()
        }
        job = this.lifecycleScope.launch {
            // Thread CPU time in milliseconds, used only as the tag that pairs showLoading with
            // closeLoading.
            val loadingTag = SystemClock.currentThreadTimeMillis()
            basicActivity.showLoading("$loadingTag")
            try {
            delay(500)
            // Stays null when there is no bundle or it is empty. Non-string values are skipped, so
            // {a="1", b=2} yields {a=1}.
            var map: HashMap<String, String>? = null
            arguments?.getBundle("additional")?.also { bundle ->
                bundle.keySet().forEach { key ->
                    if (map == null) {
                        map = hashMapOf()
                    }
                    bundle[key]?.also { v ->
                        if (v is String) {
                            map?.put(key, v)
                        }
                    }
                }
            }
            val data = api.mainData(map)
            // A null result leaves the list as it was.
            data?.also {
                stLayoutRender.setAdditional(map)
                stLayoutRender.render(it)
            }
            } finally {
                // Runs when the load completes, is cancelled or throws, so the indicator is always
                // closed.
                basicActivity.closeLoading("$loadingTag")
            }
        }
    }

    private val api = SubmitTicketApi()

    companion object {
        fun newInstance(
            showTitleBar: Boolean = true,
            bundle: Bundle? = null
        ): SubmitTicketMainFragment {
            return SubmitTicketMainFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("showTitleBar", showTitleBar)
                    // A null bundle is stored as null, which refresh treats as no additional map.
                    putBundle("additional", bundle)
                }
            }
        }
    }
}
