/*
 * Caches campus map groups and placemarks loaded through CXMap and hands them to callers by
 * callback, alongside the selected route endpoints and user location. refresh loads both, filters
 * the maps and publishes the lists into LiveData. getBuildings and getPlacemarks answer from that
 * cache, start a refresh, or wait on the load in flight, with isLoadingMarks telling these cases
 * apart. Loading starts when the view model is created.
 */
package com.ixrodex.map.cxhook

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.arubanetworks.meridian.location.MeridianLocation
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.map.CXMap
import com.ixrodex.map.entity.MapGroup
import com.ixrodex.map.entity.MapInfo
import com.ixrodex.map.entity.Placemark
import com.google.gson.Gson
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.toArrayList

import org.json.JSONObject

class MRControlVM : BasicViewModel() {
    /**
     * Set at the start of refresh and cleared before either LiveData changes, so observers waiting
     * on a load see false when the new lists arrive.
     */
    var isLoadingMarks: Boolean = false
    private val buildings: MutableLiveData<ArrayList<MapGroup>> = MutableLiveData(arrayListOf())
    private val placemarks: MutableLiveData<ArrayList<Placemark>> = MutableLiveData(arrayListOf())
    private var toPlacemark: Placemark? = null
    private var fromPlacemark: Placemark? = null
    private var userLocation: MeridianLocation? = null

    init {
        refresh { }
    }

    public fun getToPlacemark(): Placemark? {
        return toPlacemark
    }

    public fun setToPlacemark(mark: Placemark?) {
        toPlacemark = mark
    }

    public fun getFromPlacemark(): Placemark? {
        return fromPlacemark
    }

    public fun setFromPlacemark(mark: Placemark?) {
        fromPlacemark = mark
    }

    public fun getUserLocation(): MeridianLocation? {
        return userLocation
    }

    public fun setUserLocation(location: MeridianLocation?) {
        userLocation = location
    }

    fun getBuildings(lifecycleOwner: LifecycleOwner, callback: (ArrayList<MapGroup>?) -> Unit) {
        // Cached groups are returned at once; an idle view model starts a fresh load; during a
        // load the caller waits on the LiveData.
        if (!buildings.isNullOrEmpty()) {
            callback(buildings.value)
        } else if (!isLoadingMarks) {
            refresh { callback(buildings.value) }
        } else {
            buildings.observe(lifecycleOwner, object : Observer<ArrayList<MapGroup>> {
                override fun onChanged(list: ArrayList<MapGroup>) {
                    // Observing may deliver the current, pre-load value straight away, and
                    // skipping it while loading means the callback fires once, with the refreshed
                    // list, before the observer removes itself.
                    if (isLoadingMarks) return
                    callback(list)
                    buildings.removeObserver(this)
                }
            })
        }
    }

    fun getPlacemarks(lifecycleOwner: LifecycleOwner, callback: (ArrayList<Placemark>?) -> Unit) {
        if (!placemarks.isNullOrEmpty()) {
            callback(placemarks.value)
        } else if (!isLoadingMarks) {
            refresh { callback(placemarks.value) }
        } else {
            placemarks.observe(lifecycleOwner, object : Observer<ArrayList<Placemark>> {
                override fun onChanged(list: ArrayList<Placemark>) {
                    if (isLoadingMarks) return
                    callback(list)
                    placemarks.removeObserver(this)
                }
            })
        }
    }

    fun mrMark2CXMark(
        lifecycleOwner: LifecycleOwner,
        placemarkId: String?,
        callback: (Placemark?) -> Unit
    ) {
        getPlacemarks(lifecycleOwner) {
            val pm = it?.firstOrNull { pm -> pm.id == placemarkId }
            callback(pm)
        }
    }

    fun cxMark2MRMark(placemark: Placemark): com.arubanetworks.meridian.editor.Placemark {
        // Round-trips through Gson JSON into the Meridian editor type, so only fields whose JSON
        // keys fromJSONObject reads carry over.
        val json = Gson().toJson(placemark)

        return com.arubanetworks.meridian.editor.Placemark.fromJSONObject(
            JSONObject(json),
            CXMap.mAppId
        )
    }

    private fun refresh(callback: () -> Unit) {
        isLoadingMarks = true
        // Placemarks load first, then map groups, and the result pairs groups (first) with
        // placemarks (second).
        CXMap.api().loadPlacemarks()
            .flatMap {
                CXMap.api().loadMapsGroup(false, CXMap.MapFilter.All, CXMap.mAppId)
                    .map { b ->
                        Pair(b, it)
                    }
            }
            .let {
                viewModelRxScope(observeMain(subscribeIO(it)))
            }
            .subscribe({ result ->
                // keep only valid, published maps of each building
                isLoadingMarks = false
                result.first.forEach { group ->
                    val maps = ArrayList<MapInfo>()
                    group.maps.forEach { m ->
                        if (!m.isInvalid && m.published == "true" && m.id.isNotEmpty()) {
                            maps.add(m)
                        }
                    }
                    group.maps = maps.toArrayList()
                }

                val groups = ArrayList<MapGroup>()
                // Groups left with no maps are dropped, so a building whose maps are all
                // unpublished never reaches buildings.
                result.first.forEach { group ->
                    if (group.maps.isNotEmpty()) {
                        groups.add(group)
                    }
                }

                buildings.value = groups.toArrayList()
                placemarks.value = result.second.toArrayList()
                callback()
            }, {
                // On failure both caches are emptied and callback still runs, so waiting callers
                // get empty lists and the next request triggers another load.
                isLoadingMarks = false
                buildings.value = arrayListOf()
                placemarks.value = arrayListOf()
                callback()
                it.printStackTrace()
            })
    }
}
