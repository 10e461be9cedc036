package com.v6.utils.extFun

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Google Play services are there and up to date; else Google's dialog offers the fix when there is one. */
fun checkGooglePlayServices(activity: Activity): Boolean {
    val availability = GoogleApiAvailability.getInstance()
    val result = availability.isGooglePlayServicesAvailable(activity)
    if (result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result)) {
        availability.getErrorDialog(activity, result, 0)?.show()
    }
    return result == ConnectionResult.SUCCESS
}
