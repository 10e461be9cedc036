package com.ixrodex.spaces2.sources.entities

/** A named area of a floor grouping some of its spaces (ResourceEntity.neighborhoods holds its id). */
data class NeighborhoodEntity(val id: String? = null, val name: String? = null, val floorId: String? = null)
