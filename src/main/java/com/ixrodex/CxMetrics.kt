package com.ixrodex

import com.cyrozo.ixrodex.Metric
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Numbered usage events with their texts, sent to the backend with the legacy metrics. */
class CxMetrics {
    companion object {
        fun tracking(id: Int, vararg texts: String) = Metric.send(JsonObject().apply {
            addProperty("type", "tracking")
            addProperty("id", id)
            add("texts", JsonArray().apply { texts.forEach { add(it) } })
        })
    }
}
