/*
 * Checks an activity's runtime permissions: isGranted asks ContextCompat whether a permission is
 * currently granted.
 */
package com.melvetix.common.permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Runtime permission state of an activity. */
class PermissionsBuilder private constructor(private val activity: FragmentActivity) {
  fun isGranted(permission: String) =
    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

  companion object {
    /**
     * With the constructor private, this factory is the way to create one.
     */
    fun instance(activity: FragmentActivity): PermissionsBuilder? = PermissionsBuilder(activity)
  }
}
