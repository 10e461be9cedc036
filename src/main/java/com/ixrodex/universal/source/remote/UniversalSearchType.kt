package com.ixrodex.universal.source.remote

/**
 * Result sections of universal search; the path is the section key in the search result.
 */
enum class UniversalSearchType(val path: String) {
    HEADER("header"), COVEO("coveo"), PEOPLE("people"), ROOMS("rooms"), NEWS("news"), DESKS("desks"),
    PLACEMARKS("placemarks"), AMENITIES("amenities"), NOTIFICATION("notification"), SPACES2TYPES("spaces2"),
    LoadMore("loadMore");

    companion object {
        fun valueOfPath(path: String) = values().firstOrNull { it.path == path }

        fun valueOf(ordinal: Int) = values()[ordinal]
    }
}
