/*
 * Shows recently booked spaces in a RecyclerView, one row per RecentlyEntity with an icon, a
 * status dot, a name, a location and a book button. setEntities replaces the whole list.
 * setDisableUntilApiFetch sets a flag that dims and disables every book button, then rebinds all
 * rows. Taps on an enabled book button go to onItemClickListener together with the tapped entity.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.utils.ext.disable
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import android.widget.ImageView
import android.widget.TextView

class RecentlyAdapter : RecyclerView.Adapter<RecentlyAdapter.RecentlyViewHolder>() {

    /**
     * The adapter owns this list, and setEntities copies the caller's items into it.
     */
    private val entities = ArrayList<RecentlyEntity>()

    internal var isDisable = false

    /**
     * The default does nothing, so clicks are ignored until a listener is assigned.
     */
    var onItemClickListener: (view: View, recently: RecentlyEntity) -> Unit = { _, _ -> }

    fun setEntities(entities: List<RecentlyEntity>) {
        this.entities.clear()
        this.entities.addAll(entities)
    }

    fun setDisableUntilApiFetch(disable: Boolean) {
        isDisable = disable
        // Every row must be rebound because the flag affects each book button, not a single item.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyViewHolder =
        RecentlyViewHolder(parent.inflate(R.layout.spaces2_available_drawer_item_recently, false))

    override fun onBindViewHolder(holder: RecentlyViewHolder, position: Int) =
        holder.bind(entities[position])

    override fun getItemCount(): Int = entities.size

    inner class RecentlyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(entity: RecentlyEntity) {
            // An icon containing "files/" is passed to loadOrGone unchanged. Any other value gets
            // the "spaces2_ic_" prefix, so "desk" becomes "spaces2_ic_desk".
            if(entity.icon != null && entity.icon.contains("files/")) {
                view.recently_booked_item_icon.loadOrGone(entity.icon)
            } else {
                view.recently_booked_item_icon.loadOrGone("spaces2_ic_" + entity.icon)
            }

            // busy and active are string flags compared to "true". The busy check comes first, so
            // a space that is both busy and inactive shows the busy dot.
            if (entity.busy == "true") {
                view.recently_booked_item_status.setImageResource(R.drawable.spaces2_dot_busy)
            } else if (entity.active != "true") {
                view.recently_booked_item_status.setImageResource(R.drawable.spaces2_dot_disable)
            } else {
                view.recently_booked_item_status.setImageResource(R.drawable.spaces2_dot_available)
            }

            view.recently_booked_item_name.text = entity.name
            view.recently_booked_item_location.text = entity.buildingName + ", " + entity.floorName
            // The adapter-wide disable flag overrides each entity's own state.
            if (isDisable) {
                view.recently_booked_item_book.alpha =  0.5f
                view.recently_booked_item_book.disable()
            } else {
                // A busy or inactive space gets a dimmed, disabled button.
                view.recently_booked_item_book.alpha = if (entity.busy == "true" || entity.active != "true") 0.5f else 1f
                view.recently_booked_item_book.isEnabled = !(entity.busy == "true" || entity.active != "true")
            }
            view.recently_booked_item_book.onClick {
                // The same conditions are checked again at click time, so the listener fires only
                // for an active, not-busy entity while the adapter is not disabled.
                if (entity.busy == "true" || entity.active != "true" || isDisable) return@onClick
                onItemClickListener.invoke(it, entity)
            }
        }

    }

}

/**
 * Each accessor calls findViewById on every use, so the holder does not cache its views.
 */
private val View.recently_booked_item_icon: ImageView get() = findViewById(R.id.recently_booked_item_icon)
private val View.recently_booked_item_status: ImageView get() = findViewById(R.id.recently_booked_item_status)
private val View.recently_booked_item_name: TextView get() = findViewById(R.id.recently_booked_item_name)
private val View.recently_booked_item_location: TextView get() = findViewById(R.id.recently_booked_item_location)
private val View.recently_booked_item_book: TextView get() = findViewById(R.id.recently_booked_item_book)
