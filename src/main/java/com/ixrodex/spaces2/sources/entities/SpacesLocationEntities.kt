package com.ixrodex.spaces2.sources.entities

/** A floor map: its SVG url and, from getMap, the spaces drawn on it. */
data class MapInfoEntity(
    val id: String? = null, val name: String? = null, val buildingId: String? = null, val buildingName: String? = null,
    val url: String? = null, val resources: List<ResourceEntity?>? = null
)

data class BuildingEntity(val id: String? = null, val name: String? = null, val floors: List<MapInfoEntity?>? = null) {
    override fun toString() = name ?: ""
}

data class UserLocationEntity(val defaultBuilding: String? = null, val defaultFloor: String? = null)

data class RecentlyEntity(
    val icon: String? = null, val busy: String? = null, var active: String? = null, val name: String? = null,
    val buildingName: String? = null, val floorName: String? = null, val type: String? = null,
    val resource: ResourceEntity? = null, val floorId: String? = null, val resourceId: String? = null
)

class ReservationOverviewEntity

data class AttendeeFreeBusyEntity(val id: String? = null, val busy: Boolean? = null)
