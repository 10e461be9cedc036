package com.ixrodex.spaces2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/** The locations route: every floor of every building; the one tapped becomes my default location. */
class Spaces2LocationsFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            val floors = Spaces2Api.getBuildings().toApiEntity<List<BuildingEntity>>().orEmpty()
                .flatMap { b -> b.floors.orEmpty().filterNotNull().map { b to it } }
            (view as ListView).adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, floors.map { (b, f) -> "${b.name} / ${f.name}" })
            view.setOnItemClickListener { _, _, position, _ -> choose(floors[position].first, floors[position].second) }
        }
    }

    private fun choose(building: BuildingEntity, floor: MapInfoEntity) = lifecycleScope.launch {
        Spaces2Api.setUserDefaultLocation(building.id, floor.id)
        Spaces2Helper.location(true)
        pop()
    }

    companion object {
        fun instance() = Spaces2LocationsFragment()
    }
}
