package com.ixrodex.utils

enum class SettingType { TEXT, SWITCH, BOOLEAN, ARRAY }

/** One property of a global setting; value is a string, a boolean or (ARRAY) a list. */
class SettingItem(val key: String, val type: SettingType?, val value: Any?) {
    fun v2String(): String? = value?.toString()
    fun v2Boolean(): Boolean = value == true || value.toString() == "true"
}
