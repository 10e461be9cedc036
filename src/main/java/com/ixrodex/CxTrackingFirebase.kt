package com.ixrodex

import com.cyrozo.ixrodex.Metric
import com.google.gson.JsonObject

/** Named analytics events with up to two details; submit sends one to the backend. */
object CxTrackingFirebase {
    fun cxTracking(event: String) = Tracking(JsonObject().apply {
        addProperty("type", "firebase")
        addProperty("event", event)
    })

    class Tracking(private val event: JsonObject) {
        fun name(name: String?) = apply { event.addProperty("name", name) }
        fun addition1(detail: String?) = apply { event.addProperty("addition1", detail) }
        fun addition2(detail: String?) = apply { event.addProperty("addition2", detail) }
        fun submit() = Metric.send(event)
    }
}
