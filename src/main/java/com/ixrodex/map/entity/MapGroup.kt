package com.ixrodex.map.entity

/** A building with its floor maps. */
class MapGroup(val groupId: String, val groupName: String, var maps: ArrayList<MapInfo>)

/** A floor map; width/height in map points (metres), lat/lng of its top-left corner. */
class MapInfo(
  val id: String,
  val name: String?,
  val published: String,
  val isInvalid: Boolean,
  val width: Float,
  val height: Float,
  val lat: Double,
  val lng: Double
)
