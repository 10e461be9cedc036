/*
 * Builds a scrolling list in code, fills it with one text row per floor once the buildings load,
 * and saves the tapped building and floor as the user's default location. Both the load and the
 * save run in the fragment's lifecycle scope. A confirmed save refreshes the helper's location and
 * pops the screen. An error or a failed save leaves the screen open.
 */
package com.ixrodex.spaces2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity

/** The locations route: every floor of every building; the one tapped becomes my default location. */
class Spaces2LocationsFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The root made in onCreateView is a ScrollView whose only child is the vertical
            // LinearLayout, so rows go into child 0.
            val list = (view as ScrollView).getChildAt(0) as LinearLayout
            // A null building list or floor list counts as empty and null floors are skipped, so
            // the list can stay blank with no message.
            Spaces2Api.getBuildings().toApiEntity<List<BuildingEntity>>().orEmpty().forEach { building ->
                building.floors.orEmpty().filterNotNull().forEach { floor ->
                    list.addView(TextView(view.context).apply {
                        text = "${building.name} / ${floor.name}"
                        setPadding(48, 32, 48, 32)
                        setOnClickListener { choose(building.id, floor.id) }
                    })
                }
            }
        }
    }

    private fun choose(buildingId: String?, floorId: String?) = lifecycleScope.launch {
        val saved = Spaces2Api.setUserDefaultLocation(buildingId, floorId)
        // A transport error goes to the base fragment's error handler. A reply whose isSucceeded
        // is false or null shows a toast instead. Both return before the location refresh and the
        // pop.
        if (saved is ResultWrapper.Error) return@launch subscribeErrorCallback(saved.error)
        if (saved.toEntity()?.isSucceeded != true) return@launch toast(R.string.spaces2_location_not_saved)
        Spaces2Helper.location(true)
        pop()
    }

    companion object {
        fun instance() = Spaces2LocationsFragment()
    }
}
