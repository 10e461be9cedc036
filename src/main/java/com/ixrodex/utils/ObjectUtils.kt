/*
 * coverSameField walks the source's classes up to Any. For each instance field, findField looks
 * the name up through the target's class chain, and the value is written only on an exact type
 * match. Reference values are copied as references, so mutable objects end up shared by both.
 */
package com.ixrodex.utils

import java.lang.reflect.Modifier

object ObjectUtils {
    /** Copies every non-static field that [source] shares with [target] (same name and type, up the class tree) onto [target]. */
    @JvmStatic
    fun coverSameField(target: Any, source: Any) {
        var cls: Class<*>? = source.javaClass
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                // A name with a different type, such as Int against Long, is skipped. When the
                // source's chain declares the same name twice, the superclass value is written
                // last and wins.
                val targetField = findField(target.javaClass, field.name)?.takeIf { it.type == field.type } ?: continue
                // Private fields must be made accessible before they can be read or written.
                field.isAccessible = true
                targetField.isAccessible = true
                targetField.set(target, field.get(source))
            }
            cls = cls.superclass
        }
    }

    private fun findField(cls: Class<*>, name: String): java.lang.reflect.Field? {
        var c: Class<*>? = cls
        while (c != null) {
            try {
                // getDeclaredField sees only the class's own fields, so a miss moves on to the
                // superclass. The result is null once no superclass is left.
                return c.getDeclaredField(name)
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }
}
