/*
 * Registers a single circular geofence around a destination and, when the device enters it after
 * having been outside, posts a notification that opens the map activity. buildGeofence stores the
 * building, map and optional placemark as JSON under a fixed key. It then registers the region
 * with a broadcast PendingIntent aimed back at this receiver. onReceive reacts to exit and enter
 * transitions through the shared hasExit flag; on an enter it calls sendNotification, which reads
 * that JSON back to choose the screen to open, and then removes the geofence. Every step uses the
 * same request id, and re-adding a geofence with an existing id replaces it.
 */
package com.ixrodex.map.utils

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.arubanetworks.meridian.maps.MapInfo
import com.ixrodex.map.MRMapActivity
import com.ixrodex.notifications.push.NotificationConst
import com.ixrodex.notifications.push.NotificationHelper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.logger.printInfo
import com.melvetix.filebase.kv.KV
import com.melvetix.filebase.kv.insertOrUpdate2DB

import org.json.JSONObject

import timber.log.Timber

class DestGpsGenfence : BroadcastReceiver() {

    /**
     * Set by buildGeofence just before registration; the other methods never read it.
     */
    private var geofence: Geofence? = null

    fun geofencingRequest(geofences: Geofence): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // Asking for both initial triggers means a device already inside the region when it is
            // added gets an initial event instead of waiting for a crossing.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofence(geofences)
        }.build()
    }

    fun geofencePendingIntent(ctx: BasicActivity): PendingIntent {

        // Request code 0 with an explicit intent to this receiver gives the same PendingIntent on
        // every call. It must be mutable because the location service adds the geofencing event to
        // it when it fires.
        return PendingIntent.getBroadcast(
            ctx, 0, Intent(ctx, DestGpsGenfence::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    fun buildGeofence(ctx: BasicActivity, info: MapInfo, placemarkId: String?, daddr: String) {
        info.let {
            val geofencingClient = LocationServices.getGeofencingClient(ctx)
            // The map's two opposite corners are converted to coordinates so the map's diagonal
            // span can be measured.
            val p1 = it.mapPointLatLong(0f, 0f)
            val p2 = it.mapPointLatLong(it.width.toFloat(), it.height.toFloat())
            // The radius is a fifth of the corner-to-corner distance in metres, with a floor of
            // 300 m: a 1000 m diagonal gives 200, which is raised to 300, while a 2500 m diagonal
            // gives 500.
            var distance = SphericalUtil.computeDistanceBetween(
                LatLng(p1.x.toDouble(), p1.y.toDouble()),
                LatLng(p2.x.toDouble(), p2.y.toDouble())
            ) / 5

            if (distance < 300) {
                distance = 300.0
            }
            val (latitude, longitude) = daddr.split(",")
            // write places to db
            val json = JSONObject().apply {
                put("buildingId", it.groupKey.id)
                put("buildingName", it.groupName)
                put("mapId", it.key.id)
                put("mapName", it.name)
                // placemarkId is left out when null or empty; sendNotification relies on its
                // absence to open the map instead of a room.
                if (!placemarkId.isNullOrEmpty()) {
                    put("placemarkId", placemarkId)
                }
            }.toString()
            val requestId = "google_map_to_live_map"
            // This is written before the permission check below, so the JSON is stored even when
            // no geofence ends up registered.
            json.insertOrUpdate2DB(requestId)

            geofence = Geofence.Builder()
                .setRequestId(requestId)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(latitude.toDouble(), longitude.toDouble(), distance.toFloat())
                .setLoiteringDelay(10000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
            // Without fine location permission the method returns silently: nothing is registered
            // and hasExit is left as it was.
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Arming the flag means the first enter event of this registration, including the
            // initial trigger, posts a notification.
            hasExit = true
            val task = geofencingClient.addGeofences(
                geofencingRequest(geofence!!),
                geofencePendingIntent(ctx)
            )
            // Failures are only printed, and the caller gets no result from this method.
            task.addOnFailureListener { ex ->
                ex.printStackTrace()
            }.addOnSuccessListener {
                "addGeofences Success".printInfo()
            }
        }
    }

    fun sendNotification(ctx: Context) {
        val requestId = "google_map_to_live_map"
        // Any read failure is treated like a missing entry, so no notification is posted.
        val jsonString: String? = try {
            KV.query<String>(requestId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (jsonString.isNullOrEmpty()) {
            return
        }
        val json = JSONObject(jsonString)
        // buildGeofence always writes buildingName and mapId; getString throws if the stored JSON
        // lacks them.
        val name: String = json.getString("buildingName")
        val mapId: String = json.getString("mapId")
        // the placemark is only stored when one was chosen
        val placemarkId: String? = json.optString("placemarkId")
        val notifyIntent = Intent(ctx, MRMapActivity::class.java).apply {
            action = ""
            // optString returns an empty string rather than null for a missing key, so this empty
            // check is what selects the whole-map screen.
            if (placemarkId.isNullOrEmpty()) {
                putExtra("METHOD", MRMapActivity.Method.Map)
                putExtra("MAP_ID", mapId)
            } else {
                putExtra("METHOD", MRMapActivity.Method.Room)
                putExtra("PLACEMARK_ID", placemarkId)
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification overwrite the extras
        // of this same PendingIntent instead of creating another one.
        val notifyPendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The fixed notification id 10001 makes a repeated notification replace the earlier one
        // rather than stack.
        NotificationHelper.notification(ctx, NotificationConst.mMessagesChannel).apply {
            setContentTitle("Almost there!")
            setContentText("Tap here when you arrive at $name.")
            setContentIntent(notifyPendingIntent)
            setAutoCancel(true)
        }.build().also { notification -> NotificationHelper.popup(notification, 10001) }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        // Errors are only logged, and the geofence stays registered.
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Timber.d(errorMessage)
        } else {
            val geofenceTransition = geofencingEvent.geofenceTransition
            // Events that carry no triggering geofences are ignored.
            geofencingEvent.triggeringGeofences ?: return
            // An exit only arms the flag. An enter notifies only when the flag is armed, then
            // disarms it and removes the geofence, so further enters are ignored until
            // buildGeofence arms the flag again.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    hasExit = true
                }
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    if (hasExit) {
                        sendNotification(context)
                        hasExit = false
                        val geofencingClient = LocationServices.getGeofencingClient(context)
                        val requestId = "google_map_to_live_map"
                        // Removal uses the fixed request id, and the stored JSON is left in place.
                        geofencingClient.removeGeofences(listOf(requestId))
                    }
                }
            }
        }
    }

    companion object {
        // Kept across broadcasts: each one is handled by a new receiver instance.
        private var hasExit = true

        /**
         * Unregisters the destination geofence; neither the stored JSON nor the hasExit flag is
         * touched.
         */
        fun remove(ctx: BasicActivity) {
            val requestId = "google_map_to_live_map"
            val geofencingClient = LocationServices.getGeofencingClient(ctx)
            geofencingClient.removeGeofences(listOf(requestId))
        }
    }
}
