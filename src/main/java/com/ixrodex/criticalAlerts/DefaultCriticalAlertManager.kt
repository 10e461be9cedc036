/*
 * Binds the start, critical-alert and emergency-call email operations of CriticalAlertManager to a
 * BasicFragment, with an inside-geofence flag held for the instance.
 */
package com.ixrodex.criticalAlerts

import com.melvetix.common.base.BasicFragment

class DefaultCriticalAlertManager(
    val fragment: BasicFragment,
    private val isInsideGeofence: Boolean) : CriticalAlertManager {

    override fun start() {
        TODO("Not yet implemented")
    }

    override suspend fun sendCriticalAlert(type: String?) {
        TODO("Not yet implemented")
    }

    override fun sendEmailOnEmergencyCall(type: String, params: Map<String, String>?) {
        TODO("Not yet implemented")
    }

}
