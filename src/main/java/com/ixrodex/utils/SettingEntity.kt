package com.ixrodex.utils

import android.widget.TextView

/**
 * Global enable/disable setting item
 * @property key The unique key
 * @property name The display name
 * @property value The setting value enable or not
 * @property properties The setting properties
 */
data class SettingEntity(
    val key: String,
    val name: String,
    val value: Boolean,
    /**
     * 向所有者提供其他的设置
     */
    val properties: List<SettingItem> = emptyList(),
) {
    /**
     * Nothing changes unless the entity is enabled and the property exists, is non-empty and has
     * type TEXT.
     */
    fun TextView.remoteStr(key: String, vararg value: String) {
        if (!this@SettingEntity.value) return
        val setting = properties.find { it.key == key }
        val template = setting?.v2String()

        if (template.isNullOrEmpty()) return

        if (setting?.type == SettingType.TEXT) {
            // Extra args are ignored. Fewer args than placeholders throw
            // MissingFormatArgumentException.
            text = template.format(*value)

        }
    }

    @JvmName("remoteStrOf")
    fun remoteStr(view: TextView, key: String, vararg value: String) = view.remoteStr(key, *value)

    /**
     * This ignores the entity's own value. It is false for a missing key or any other type.
     */
    fun isSwitchOn(key: String): Boolean {
        val setting = properties.find { it.key == key }
        return setting?.let { typeVal ->
            if (typeVal.type == SettingType.SWITCH || typeVal.type == SettingType.BOOLEAN) {
                typeVal.v2Boolean()
            } else {
                false
            }
        } ?: false
    }
}
