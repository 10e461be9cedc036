/*
 * Shows colleagues in a RecyclerView and marks each one as shared or not by comparing ids with a
 * second list. Taps go back to the fragment, which adds or removes the share. The fragment owns
 * both lists and pushes them in through setData. The adapter only redraws.
 */
package com.ixrodex.spaces2.settings.colleagues.with

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity

/**
 * Returns the same lazily created instance as Spaces2Api.colleaguesApi.
 */
fun attendeeApiFactory() = Spaces2Api.colleaguesApi

/** The colleagues my bookings are shared with, or the search results; each row adds or removes its colleague. */
class Share2OtherAdapter(val fragment: ShareWithFragment, val activity: BasicActivity) : RecyclerView.Adapter<AndroidxViewHolder>() {
    private var attendees = listOf<ColleagueEntity>()
    private var added = listOf<ColleagueEntity>()

    /**
     * Copies both lists, so later changes to the caller's lists do not reach the rows until the
     * next setData. Every row is then rebound.
     */
    fun setData(attendees: List<ColleagueEntity>, addedAttendees: List<ColleagueEntity>, keyword: String) {
        this.attendees = attendees.toList()
        added = addedAttendees.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AndroidxViewHolder(LayoutInflater.from(activity).inflate(R.layout.spaces2_colleague_share_with_item, parent, false))

    override fun getItemCount() = attendees.size

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val entity = attendees[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.spaces2_colleague_attendee_name).text = entity.name
        view.findViewById<TextView>(R.id.spaces2_colleague_attendee_email).setTextOrGone(entity.email)
        view.findViewById<AvatarView>(R.id.spaces2_colleague_attendee_avatar).bindAvatar(entity.name, entity.image)
        // Matches on id, not on equality: a search result counts as added when any entry in added
        // has the same id, and its row shows the remove label.
        val isAdded = added.any { it.id == entity.id }
        view.findViewById<TextView>(R.id.spaces2_colleague_share_with_item_action).apply {
            setText(if (isAdded) R.string.spaces2_colleague_share_remove else R.string.spaces2_colleague_share_add)
            // The click uses isAdded as it was when the row was bound. The label changes only
            // after the fragment calls setData again.
            setOnClickListener { if (isAdded) fragment.delColleaguesSharedWith(entity) else fragment.putColleaguesSharedWith(entity) }
        }
    }
}
