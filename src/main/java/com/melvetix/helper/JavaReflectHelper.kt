package com.melvetix.helper

object JavaReflectHelper {
    /** Calls the no-argument method [methodName] of [target] or of one of its super classes, even a private one; true when called. */
    @JvmStatic
    fun callRefMethod(target: Any, methodName: String): Boolean {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                val method = cls.getDeclaredMethod(methodName)
                method.isAccessible = true
                method.invoke(target)
                return true
            } catch (e: NoSuchMethodException) {
                cls = cls.superclass
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }
}
