/*
 * Gson targets for one search section and its rows. Every parameter has a default, so Kotlin
 * generates a no-arg constructor, and fields missing from the JSON keep these defaults.
 */
package com.ixrodex.universal.source.entities

data class UniversalSearchEntity(val title: String = "", val total: Int = 0, val list: List<UniversalSearchItem> = emptyList())

data class UniversalSearchItem(
    val title: String = "",
    val subtitle: String? = null,
    val image: String? = null,
    val action: String? = null,
    val dateTime: String? = null,
    val email: String? = null,
    val department: String? = null,
    val placemarkId: String = "",
    val mapId: String? = null
)
