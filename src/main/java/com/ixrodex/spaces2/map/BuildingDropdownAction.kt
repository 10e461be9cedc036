/*
 * Builds and shows the building picker, a popup laid over the header. It lists the view model's
 * map group buildings, ticks the stored selected building and shows the current building name on a
 * label row. Picking a row stores that building as selected, moves the map to one of its floors
 * when needed and closes the popup. Tapping the label row only closes it.
 */
package com.ixrodex.spaces2.map

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter

/**
 * Shows the building picker popup below the header layout.
 */
internal class BuildingDropdownAction(
    private val view: View,
    private val fragment: Spaces2MapFragment
) : (LinearLayout) -> Unit {
    override fun invoke(layoutHeader: LinearLayout) {
        val adapter = TickAdapter<BuildingEntity>(false)
            .label(BuildingDropdownLabel)
        val model = fragment.viewModel
        // A null group list is shown as an empty picker.
        adapter.setData(model.mapGroupEntities.value ?: arrayListOf())
        adapter.select(BuildingDropdownSelect)
        val context = view.context
        val layout = context
            .inflate(
                R.layout.spaces2_build_floor_header_popup, null, false
            )
        val label = layout.findViewById<TextView>(R.id.spaces2_build_floor_header_popup_label)
        val sp2 = model.mapEntity.value
        // Falls back to "-" while no map entity is loaded.
        val text = sp2?.buildingName ?: "-"
        label.text = text
        val listView = layout.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup)
        listView.layoutManager = LinearLayoutManager(fragment.requireContext())
        listView.adapter = adapter
        // The popup's top padding less 6dp. Below, this is added to the header height and negated.
        // With paddingTop 40px, 6dp = 18px and a 120px header, the popup moves up 142px.
        val maxHeight = layout.paddingTop - layout.context.dimen(R.dimen.dp_6)
        val popup =
            DropdownPopup(fragment.requireContext()).setWidth(layoutHeader.measuredWidth)
                .build(layout)

        // Shift the popup up so it overlaps the header
        popup.showAsDropDown(
            layoutHeader, 0,
            (maxHeight + layoutHeader.measuredHeight) * -1,
            Gravity.START
        )
        adapter.onItemClickListener(BuildingItemClick(adapter, fragment, popup))
        layout
            .findViewById<LinearLayout>(R.id.spaces2_build_floor_header_popup_label_layout)
            .onClick(BuildingLabelLayoutClick(popup))
    }
}

/** A building's name in the picker. */
internal object BuildingDropdownLabel : (BuildingEntity) -> String? {
    override fun invoke(building: BuildingEntity) = building.name
}

/** Ticks the selected building. */
internal object BuildingDropdownSelect : (BuildingEntity) -> Boolean {
    override fun invoke(building: BuildingEntity) = building.id == Spaces2Helper.selBuildingId
}

/** Choosing a building shows its first floor (unless the shown floor is in it) and closes the picker. */
internal class BuildingItemClick(
    private val adapter: TickAdapter<BuildingEntity>,
    private val fragment: Spaces2MapFragment,
    private val popup: PopupWindow
) : (TickAdapter<BuildingEntity>, BuildingEntity, Int) -> Unit {
    override fun invoke(a: TickAdapter<BuildingEntity>, building: BuildingEntity, position: Int) {
        adapter.select(building)
        // This global is what BuildingDropdownSelect compares against, so the tick follows this
        // choice the next time the picker opens.
        Spaces2Helper.selBuildingId = building.id
        val mapId = fragment.viewModel.mapId
        // The test is true when floors is null or no floor matches the current map id. If the
        // current id is 7 and the floors are [3, 4], the id becomes 3. If floors is null or empty,
        // the id becomes null. If a floor already matches, the id is left as it is.
        if (building.floors?.none { it?.id == mapId.value } != false) mapId.value = building.floors?.firstOrNull()?.id
        popup.dismiss()
    }
}

/** Tapping the shown building's row closes the picker. */
internal class BuildingLabelLayoutClick(private val popup: PopupWindow) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) = popup.dismiss()
}
