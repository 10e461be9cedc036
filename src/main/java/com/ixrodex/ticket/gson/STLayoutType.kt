/*
 * The layouts a form item can take. Gson maps each lowercase JSON name to its constant through
 * SerializedName.
 */
package com.ixrodex.ticket.gson

import com.google.gson.annotations.SerializedName

enum class STLayoutType {
    @SerializedName("list") LIST,
    @SerializedName("iconlist") ICONLIST,
    @SerializedName("checklist") CHECKLIST,
    @SerializedName("input") INPUT,
    @SerializedName("text") TEXT,
    @SerializedName("label") LABEL
}
