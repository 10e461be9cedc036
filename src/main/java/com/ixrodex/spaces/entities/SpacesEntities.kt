package com.ixrodex.spaces.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class MapsGroupEntity(val floors: List<MapEntity>?)

class MapEntity(val id: String?)

/** A bookable room or seat; externalId is its placemark on the live map. */
@Parcelize
class ResourceEntity(
  val resourceId: String?,
  val externalId: String?,
  val image: String?,
  val featureInstances: List<String>?,
  val isRoom: Boolean,
  val name: String? = null,
  val floorName: String? = null,
  val buildingName: String? = null,
  val floorId: String? = null,
  val buildingExternalId: String? = null,
  val points: String? = null,
  val active: String? = null
) : Parcelable

class AvailableResponse(var data: AvailableEntity?)

/** A resource's availability from now to the end of the day; busy30: booked within the next 30 minutes. */
class AvailableEntity(val busy30: Boolean) {
  var resource: ResourceEntity? = null

  fun decorateTo(resource: ResourceEntity) {
    this.resource = resource
  }
}
