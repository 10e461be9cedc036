/*
 * Contract of three calls, of which only sending a critical alert suspends and needs a coroutine.
 */
package com.ixrodex.criticalAlerts

interface CriticalAlertManager {
    fun start()

    suspend fun sendCriticalAlert(type: String?)

    fun sendEmailOnEmergencyCall(type: String, params: Map<String, String>?)
}
