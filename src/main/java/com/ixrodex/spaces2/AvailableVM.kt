/*
 * Setting mapId triggers mapLoader through a forever observer. mapLoader loads the buildings if
 * they are not loaded yet, fetches that floor's map and publishes its entity, neighborhoods,
 * sensor ids and resources. Buildings can also be loaded on demand through mapGroupEntity. The
 * observer is removed only in onCleared, so the view model keeps reacting to mapId until it is
 * cleared. Subclasses supply the status map, its start time and resetSearchUI.
 */
package com.ixrodex.spaces2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceDecorator
import com.melvetix.BasicViewModel
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/** A floor map's data: the floor of [mapId] with its spaces, neighborhoods and sensors, and the buildings' floors. */
abstract class AvailableVM : BasicViewModel() {
    val mapId = MutableLiveData<String?>()
    private val mapEntityData = MutableLiveData<MapInfoEntity?>()
    val mapEntity: LiveData<MapInfoEntity?> get() = mapEntityData
    /**
     * Exposed as MutableLiveData, unlike the other loaded values, so code outside can replace the
     * resource list.
     */
    val resources = MutableLiveData<ArrayList<ResourceEntity>>()
    private val mapGroupEntitiesData = MutableLiveData<List<BuildingEntity>>()
    val mapGroupEntities: LiveData<List<BuildingEntity>> get() = mapGroupEntitiesData
    private val neighborhoodsData = MutableLiveData<List<NeighborhoodEntity>>()
    val neighborhoods: LiveData<List<NeighborhoodEntity>> get() = neighborhoodsData
    val selNeighborhood = MutableLiveData<NeighborhoodEntity?>()
    private val sensorsIdsData = MutableLiveData<List<String>>()
    val sensorsIds: LiveData<List<String>> get() = sensorsIdsData
    val toast = MutableLiveData<String>()
    abstract val resourcesStatus: LiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>
    abstract val resourcesStatusStartTime: ZonedDateTime?
    var reservation: ReservationEntity? = null
    var locateResource: ResourceEntity? = null

    /** Loads the buildings with their floors. */
    val mapGroupEntity get() = viewModelScope.launch { loadBuildings() }

    /**
     * A null result from toApiEntity leaves the previous buildings in place.
     */
    private suspend fun loadBuildings() = Spaces2Api.getBuildings().toApiEntity<List<BuildingEntity>>()?.let { mapGroupEntitiesData.value = it }

    private val mapLoader: (String?) -> Unit = { id ->
        viewModelScope.launch {
            // The header needs the buildings' floors when the floor shows.
            if (mapGroupEntities.value == null) loadBuildings()
            // A null id yields a null map, which publishes empty lists and a null entity below.
            val map = id?.let { Spaces2Api.getMap(it).toApiEntity<MapInfoEntity?>() }
            // Drops the result if mapId changed while the request ran, so a slow reply for an
            // earlier floor cannot overwrite the current one.
            if (id != mapId.value) return@launch
            mapEntityData.value = map
            neighborhoodsData.value = map?.neighborhoods.orEmpty()
            sensorsIdsData.value = map?.sensorIds.orEmpty()
            // Null entries in the map's resources are removed before the list is published.
            resources.value = map?.resources.orEmpty().filterNotNull().toCollection(ArrayList())
        }
    }

    private val mapObserver = Observer<String?> { mapLoader(it) }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        mapId.observeForever(mapObserver)
    }

    /** Puts the search back to no type chosen. */
    abstract fun resetSearchUI()

    override fun onCleared() {
        mapId.removeObserver(mapObserver)
        super.onCleared()
    }
}
