/*
 * Builds a person picker view. Each text change in the search box launches a people search in the
 * activity's lifecycle scope and swaps in a new adapter with the results. Callers register the
 * click and cancel callbacks with the chaining setters, and the view reads them when a row or "no
 * assign" is tapped. A tapped row becomes a DelegateUserEntity carrying that person's id and name.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/** Picks the colleague a booking is made for: a searchable list of people; "no assign" books for oneself. */
class DelegateView(private val activity: BasicActivity) {
    /**
     * The defaults do nothing, so create works even when no listener has been set.
     */
    private var onItemClick: (DelegateUserEntity) -> Unit = {}
    private var onItemCancel: () -> Unit = {}

    fun onItemClickListener(listener: (DelegateUserEntity) -> Unit) = apply { onItemClick = listener }

    fun onItemCancelListener(listener: () -> Unit) = apply { onItemCancel = listener }

    fun create(type: Spaces2TypesEntity?, parent: FrameLayout?): View {
        val root = activity.inflate(R.layout.spaces2_delegate_fragment, parent, false)
        val list = root.findViewById<RecyclerView>(R.id.delegate_recycler)
        list.layoutManager = LinearLayoutManager(activity)
        // Local to one created view, so each view cancels only its own earlier search.
        var searchJob: Job? = null
        // The also block below cancels the previous job before storing this one, so only the
        // latest keyword fills the list. Without it, a slower earlier search could replace newer
        // results.
        fun search(keyword: String?) = activity.lifecycleScope.launch {
            // A failed or empty response gives an empty list and so shows no rows.
            val people = Spaces2PeopleApi.searchPeople(keyword).toApiEntity<List<InviteAttendeeEntity>>().orEmpty()
            // A fresh adapter per search captures that search's people list, and getItemCount
            // follows it.
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = people[position].name
                    // Looks the person up by the bound position when the row is clicked.
                    holder.itemView.setOnClickListener { onItemClick(DelegateUserEntity(people[position].uId, people[position].name)) }
                }

                override fun getItemCount() = people.size
            }
        }.also { searchJob?.cancel(); searchJob = it }
        // Every text change starts a search, including the change that empties the box.
        root.findViewById<EditText>(R.id.search_input).addTextChangedListener { search(it?.toString()) }
        // setText fires the text watcher above, so clearing the box runs a search again.
        root.findViewById<View>(R.id.btn_clear_text).onClick { root.findViewById<EditText>(R.id.search_input).setText("") }
        root.findViewById<View>(R.id.spaces2_delegate_no_assign).onClick { onItemCancel() }
        // The first load uses a null keyword, before anything is typed.
        search(null)
        return root
    }
}
