/*
 * create inflates the panel, runs a first search with a null keyword, and reruns the search on
 * each text change after cancelling the previous one. A search fetches people, then their
 * free/busy for the constructor's time window, and rebuilds the rows. Tapping a row toggles that
 * person in selected. The setters return this for chaining. selectedAttendees should run before
 * the first search fills the rows, so preselected people show as selected.
 */
package com.ixrodex.spaces2.widget

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.spaces2.book.Spaces2PeopleApi
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/** Search and tick the people to invite; each found person shows whether they are busy at the booking's time. */
class InviteAttendeesView(
    private val fragment: BasicFragment,
    private val startDate: String?,
    private val startTime: String?,
    private val endDate: String?,
    private val endTime: String?,
    /** The booking's own time: its attendees are busy only because of this booking, so they are not shown busy. */
    private val unchanged: Boolean = false
) {
    /**
     * Lookups use data-class equality on uId and name, which leaves out busy, so a preselected
     * person matches a search result with the same values.
     */
    private val selected = arrayListOf<InviteAttendeeEntity>()
    private var onDone: (List<InviteAttendeeEntity>) -> Unit = {}
    private var onClose: () -> Unit = {}

    fun selectedAttendees(list: List<InviteAttendeeEntity>) = apply { selected.addAll(list) }

    fun onDoneListener(listener: (List<InviteAttendeeEntity>) -> Unit) = apply { onDone = listener }

    fun onCloseListener(listener: () -> Unit) = apply { onClose = listener }

    fun create(parent: FrameLayout?): View {
        val root = fragment.requireContext().inflate(R.layout.spaces2_invite_attendees, parent, false)
        val list = root.findViewById<LinearLayout>(R.id.spaces2_invite_attendees_list)
        var searchJob: Job? = null
        fun search(keyword: String?) = fragment.lifecycleScope.launch {
            val people = Spaces2PeopleApi.searchPeople(keyword).toApiEntity<List<InviteAttendeeEntity>>().orEmpty()
            // Runs even when no one is found, with an empty id list. A null result leaves every
            // busy flag null.
            val busy = Spaces2Api.getAttendeeFreeBusy(people.mapNotNull { it.uId }, startDate, startTime, endDate, endTime).toApiEntity()
            // Old rows are cleared only after both calls return, so the previous list stays
            // visible while a search runs.
            list.removeAllViews()
            people.forEach { p ->
                p.busy = busy?.firstOrNull { it.id == p.uId }?.busy?.takeUnless { unchanged && p in selected }
                list.addView(TextView(root.context).apply {
                    setPadding(24, 24, 24, 24)
                    text = if (p.busy == true) "${p.name} (busy)" else p.name
                    isSelected = p in selected
                    setTextColor(color(if (isSelected) R.color.spaces2_theme_1st else R.color.views_text))
                    onClick {
                        // remove returns false only when p was absent, so each tap toggles the
                        // person in or out.
                        if (!selected.remove(p)) selected.add(p)
                        isSelected = p in selected
                        setTextColor(color(if (isSelected) R.color.spaces2_theme_1st else R.color.views_text))
                    }
                })
            }
        }
        root.findViewById<EditText>(R.id.spaces2_invite_attendees_search).addTextChangedListener {
            // Cancels the older search so its results cannot replace the rows of a newer one.
            searchJob?.cancel()
            searchJob = search(it?.toString())
        }
        root.findViewById<View>(R.id.spaces2_invite_attendees_done).onClick { onDone(selected.toList()) }
        root.findViewById<View>(R.id.spaces2_invite_attendees_close).onClick { onClose() }
        searchJob = search(null)
        return root
    }
}
