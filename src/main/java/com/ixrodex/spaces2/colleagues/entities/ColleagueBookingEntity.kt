package com.ixrodex.spaces2.colleagues.entities

import com.ixrodex.spaces2.sources.entities.ResourceEntity

/** A booking of a colleague who shares theirs with me. */
data class ColleagueBookingEntity(
    val startDate: String? = null, val startTime: String? = null, val endDate: String? = null, val endTime: String? = null,
    val resource: ResourceEntity? = null
)
