/*
 * Holds one space as mutable Gson-decoded fields and parcels it as a single JSON string.
 * writeToParcel serialises with ResourceEntity as the declared type. The Parcel constructor
 * decodes a new ResourceEntity and hands it to ObjectUtils.coverSameField with this instance. Type
 * checks go to Spaces2TypesMapping.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.ixrodex.utils.ObjectUtils

/** A bookable space (room, desk, ...) of a floor. Open: the decorators extend it with a booking or a status. */
open class ResourceEntity() : Parcelable {
    var id: String? = null
    var resourceId: String? = null
    var ids: List<String>? = null
    var name: String? = null
    var type: String? = null
    var typeName: String? = null
    var typeId: String? = null
    var image: String? = null
    var capacity: String? = null
    var active: String? = null
    var limited: Boolean? = null
    var points: List<*>? = null
    var featureInstances: List<String>? = null
    var neighborhoods: List<String>? = null
    var floorId: String? = null
    var floorName: String? = null
    var buildingName: String? = null
    var externalId: String? = null
    var buildingExternalId: String? = null
    var avInstructionLink: String? = null
    var locationMessage: String? = null

    val isDesk: Boolean get() = type == Spaces2TypesMapping.DESK.type
    /**
     * The JvmName renames the getter to roomOrVirtual, so it does not clash on the JVM with the
     * isRoomOrVirtual() function below.
     */
    @get:JvmName("roomOrVirtual")
    val isRoomOrVirtual: Boolean get() = Spaces2TypesMapping.isRoomOrVirtual(type)
    fun isRoomOrVirtual() = isRoomOrVirtual
    fun isVirtual() = Spaces2TypesMapping.isVirtual(type)
    /**
     * Returns the id without surrounding whitespace, or null. The field itself is left unchanged.
     */
    fun fixBuildingExternalId() = buildingExternalId?.trim()

    constructor(parcel: Parcel) : this() {
        ObjectUtils.coverSameField(this, Gson().fromJson(parcel.readString(), ResourceEntity::class.java))
    }

    /**
     * Gson is given ResourceEntity as the type, so only the fields declared here are written, even
     * for a subclass instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this, ResourceEntity::class.java))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(parcel: Parcel) = ResourceEntity(parcel)
        override fun newArray(size: Int): Array<ResourceEntity?> = arrayOfNulls(size)
    }
}
