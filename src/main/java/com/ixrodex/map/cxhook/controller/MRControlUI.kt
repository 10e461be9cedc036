/*
 * Eight UI states, DEFAULT through EMPTY, with no data attached.
 */
package com.ixrodex.map.cxhook.controller

enum class MRControlUI {
    DEFAULT,
    PLACEMARK,
    ROUTE_OVERVIEW,
    ROUTE_END,
    SEARCH_TO,
    SEARCH_FROM,
    FLOORS,
    EMPTY
}
