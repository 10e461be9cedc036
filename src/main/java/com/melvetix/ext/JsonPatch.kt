package com.melvetix.ext

import com.google.gson.JsonElement

/** The element as text; null for a JSON null, an object or an array. */
fun JsonElement.asString(): String? = if (isJsonPrimitive) asString else null
