package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.ObjectUtils

/** A resource with what a screen adds to it (a booking, a status). */
open class ResourceDecorator : ResourceEntity {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /** Takes over every field of the resource. */
    fun decorateTo(resource: ResourceEntity) = ObjectUtils.coverSameField(this, resource)
}
