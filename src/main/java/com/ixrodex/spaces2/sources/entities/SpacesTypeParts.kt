/*
 * Small Gson-decoded parts of a space type. The parcelable ones extend CXParcelable and expose a
 * CREATOR built by jsonCreator, so they cross a parcel as their JSON string and Gson rebuilds
 * them. clone copies them the same way.
 */
package com.ixrodex.spaces2.sources.entities

data class RulesEntity(val key: String? = null, val value: String? = null) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<RulesEntity>() }
}

data class FilterItemEntity(val value: String? = null, val name: String? = null, val required: Boolean? = null)

data class FilterEntity(
    val key: String? = null, val type: String? = null, val name: String? = null, val required: Boolean? = null,
    val items: List<FilterItemEntity?>? = null
) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<FilterEntity>() }
}

data class ActionEntity(val type: String? = null, val label: String? = null) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<ActionEntity>() }
}

enum class ActionType(val type: String) { MAP_FILTER("map-filter"), CANCEL("cancel"), BOOK("book"), RESET("reset") }

/**
 * Unlike the other parts, fieldValue, id and name are mutable after decoding.
 */
data class BookingFieldsItem(
    val key: String? = null, val label: String? = null, val required: Boolean? = null, val icon: String? = null,
    val type: String? = null, var fieldValue: String? = null, var id: String? = null, var name: String? = null
) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<BookingFieldsItem>() }
}

data class ExternalLinkButtonsEntity(val label: String? = null, val link: String? = null) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<ExternalLinkButtonsEntity>() }
}

/** A fixed daily booking window ("HH:mm[:ss]") that replaces free time choice when enabled. */
data class StandardBookingDuration(
    val enable: Boolean? = null, val startTime: String? = null, val endTime: String? = null, val name: String? = null
) : CXParcelable() {
    companion object { @JvmField val CREATOR = jsonCreator<StandardBookingDuration>() }
}
