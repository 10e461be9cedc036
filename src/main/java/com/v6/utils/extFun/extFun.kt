package com.v6.utils.extFun

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Google Play services are there and up to date. */
fun checkGooglePlayServices(activity: Activity): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
