/*
 * Flattens a map of search results, keyed by section path, into one list of rows for a
 * RecyclerView. setData rebuilds that list from scratch and then redraws everything. Each section
 * that has items adds a header row and its item rows. When the reported total exceeds the items
 * returned, it also adds a load-more row that carries the section key. Each row's type ordinal
 * serves as the view type that picks the view holder, binding paints alternating row backgrounds,
 * and the view model is handed to the load-more and Spaces2 holders.
 */
package com.ixrodex.universal.binder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.universal.UniversalSearchVM
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.ixrodex.universal.source.remote.UniversalSearchType.*
import com.melvetix.common.ext.string
import java.util.SortedMap

class UniversalSearchAdapter(private val mContext: Context, private val mUniversalSearchVM: UniversalSearchVM) :
    RecyclerView.Adapter<USBasicVH>() {

    /**
     * Sorted copy of the data last passed to setData; it is written and read only inside
     * updateEntities.
     */
    private lateinit var mResultData: SortedMap<String, *>

    /**
     * Rebuilds every row and then redraws the whole list, because positions can shift arbitrarily
     * between result sets.
     */
    fun setData(data: HashMap<String, *>) {
        updateEntities(data)
        notifyDataSetChanged()
    }

    /**
     * Flat list behind every adapter position; header and load-more rows sit among item rows, so a
     * position is not an item index.
     */
    val mEntities = arrayListOf<UniversalSearchData>()

    private fun updateEntities(data: HashMap<String, *>) {
        mEntities.clear()
        val spaces2Types = mUniversalSearchVM.spaces2Types
        // Sorting by key fixes the section order alphabetically instead of following the HashMap's
        // iteration order.
        mResultData = data.toSortedMap(kotlin.Comparator { i, j -> if (i != null && j != null) { i.compareTo(j) } else { 0 } } )
        for (list in mResultData) {
            val key = list.key
            val value = list.value
            if (value is UniversalSearchEntity && UniversalSearchType.valueOfPath(key) != null) {
                // An empty section adds nothing, not even its header.
                if (value.list.isNotEmpty()) {
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, value.title))
                    for (item in value.list) {
                        mEntities.add(UniversalSearchData(UniversalSearchType.valueOfPath(key), item))
                    }
                    // Example: 5 items with a total of 12 give a header, 5 item rows and a
                    // load-more row, 7 entries in all.
                    if (value.list.size < value.total) {
                        mEntities.add(UniversalSearchData(UniversalSearchType.LoadMore, key))
                    }
                }
            }
            if (key == PLACEMARKS.path && value is Pair<*, *>) {
                // Here the pair holds the total count first and the loaded items second; null
                // items are skipped, but the load-more check below counts the whole list.
                if (value.first is Int && value.second is MutableList<*>) {
                    val title: String = mContext.string(R.string.POI)
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, title))
                    for (item in value.second as MutableList<*>) {
                        if (item != null) {
                            mEntities.add(UniversalSearchData(UniversalSearchType.PLACEMARKS, item))
                        }
                    }
                    if ((value.second as MutableList<*>).size < (value.first as Int)) {
                        // The load-more row's payload is the section key, not an item.
                        mEntities.add(UniversalSearchData(UniversalSearchType.LoadMore, key))
                    }
                }
            }
            // With Spaces2 enabled, rooms and desks sections are not built here
            if (AppConfig.isReplaceSpaces1toSpaces2) {
                if (spaces2Types.any { it.type == key } && value is Pair<*, *>) {
                    if (value.first is Int && value.second is MutableList<*>) {
                        val spaces2Type = spaces2Types.first { it.type == key }
                        val title = spaces2Type.name ?: ""
                        mEntities.add(HeaderData(UniversalSearchType.HEADER, title))
                        for (item in value.second as MutableList<*>) {
                            if (item != null) {
                                mEntities.add(UniversalSearchData(UniversalSearchType.SPACES2TYPES, item))
                            }
                        }
                        if ((value.second as MutableList<*>).size < (value.first as Int)) {
                            mEntities.add(UniversalSearchData(UniversalSearchType.LoadMore, key))
                        }
                    }
                }
            } else if ((key == ROOMS.path || key == DESKS.path) && value is Pair<*, *>) {
                if (value.first is Int && value.second is MutableList<*>) {
                    val title = if (key == ROOMS.path) mContext.string(R.string.Rooms) else mContext.string(R.string.universal_search_desk)
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, title))
                    for (item in (value.second as MutableList<*>)) {
                        if (item != null) {
                            mEntities.add(UniversalSearchData(UniversalSearchType.valueOfPath(key), item))
                        }
                    }
                    if ((value.second as MutableList<*>).size < (value.first as Int)) {
                        mEntities.add(UniversalSearchData(UniversalSearchType.LoadMore, key))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mEntities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): USBasicVH {
        return when (UniversalSearchType.valueOf(viewType)) {
            HEADER -> USHeaderVH.create(parent)
            COVEO -> USCoveoVH.create(parent)
            PEOPLE -> USPeopleVH.create(parent)
            // Rooms and desks share the same holder.
            ROOMS -> USDesksVH.create(parent)
            NEWS -> USNewsVH.create(parent)
            DESKS -> USDesksVH.create(parent)
            PLACEMARKS -> USPlacemarkVH.create(parent)
            AMENITIES -> USAmenitiesVH.create(parent)
            NOTIFICATION -> USNotificationsVH.create(parent)
            SPACES2TYPES -> USSpaces2VH.create(parent, mUniversalSearchVM)
            LoadMore -> USLoadMoreVH.create(parent, mUniversalSearchVM)

        }
    }

    override fun onBindViewHolder(holder: USBasicVH, position: Int) {
        val data = mEntities[position]
        holder.onBind(data)
        // Backgrounds are set on every bind because a recycled view keeps whatever background its
        // previous position gave it.
        if (holder is USHeaderVH || holder is USLoadMoreVH) {
            holder.itemView.setBackgroundResource(R.color.main_background)
        } else {
            // Striping follows absolute adapter position, headers included: with a header at 0,
            // rows at 1, 2 and 3 get main, second and main.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.main_background_2nd)
            } else {
                holder.itemView.setBackgroundResource(R.color.main_background)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type read back in onCreateViewHolder; an entry with no type
        // yields -1.
        return mEntities[position].type?.ordinal ?: -1
    }


}
