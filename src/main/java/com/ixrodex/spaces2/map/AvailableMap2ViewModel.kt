/*
 * Holds the state behind a map of bookable spaces (a time frame, a chosen spaces type and the
 * resources of the current map) and turns it into free/busy, sensor and desk statuses published as
 * LiveData. observeAvailableUpdate must be called before any status run. It wires a debounced
 * observer that reruns getResourcesStates whenever the resources or the end time change, and it
 * mirrors the type's neighborhood filter into selNeighborhood. getResourcesStates groups the
 * resources by type and queries each group concurrently. It then either publishes the statuses or,
 * when nothing matching is free, reports other floors through the filteredSuggestions callback.
 */
package com.ixrodex.spaces2.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.AppConfig
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.AvailableVM
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.spaces2.sources.entities.decorator.ResourceDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toNumber
import com.melvetix.ext.combineWith
import com.melvetix.ext.debounce
import com.melvetix.ext.isAfterOrSame
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity

class AvailableMap2ViewModel : AvailableVM() {
    /**
     * The first value says whether colleague bookings apply to the current run: it is true with
     * the query result (empty on failure), and false with an empty list when the type has no
     * showColleagueBookings filter.
     */
    var colleagueBookings = MutableLiveData<Pair<Boolean, List<ColleagueBookingEntity>>>()
    /**
     * Bookings handed in from elsewhere; the next status run publishes them through
     * colleagueBookings and then clears them, so each batch is used once.
     */
    var fromColleagueBookings = arrayListOf<ColleagueBookingEntity>()
    /**
     * Receives floors that have a matching resource when nothing on the current map is free; it
     * gets an empty list when suggestions are switched off in AppConfig.
     */
    var filteredSuggestions: (ArrayList<MapInfoEntity>) -> Unit = {}
    /**
     * Called with failures of the colleague query and of each per-type status query; it does
     * nothing until a caller replaces it.
     */
    var errorMessage: (Throwable) -> Unit = {}
    /**
     * Every desk of the current map keyed by resourceId, including inactive or limited desks,
     * replaced on each status run.
     */
    val desksResources: MutableLiveData<HashMap<String, ResourceEntity>> = MutableLiveData()
    /**
     * Set to null at the start of every run and filled only when a free resource is found or no
     * type is chosen; the other paths leave it null.
     */
    private val resourcesStatusData = MutableLiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>()
    override val resourcesStatus: LiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>
        get() = resourcesStatusData

    private val deskStatusData = MutableLiveData<List<ResourceFreeBusyDecorator>>()
    val deskStatus: LiveData<List<ResourceFreeBusyDecorator>>
        get() = deskStatusData
    /**
     * The chosen spaces type with its filters; null means resources are not matched against any
     * type.
     */
    val spacesType = MutableLiveData<Spaces2TypesEntity>()
    override val resourcesStatusStartTime: ZonedDateTime?
        get() = startZonedDateTime.value

    /**
     * Start and end of the searched time frame; the derived date and time strings below are null
     * while the matching value is unset.
     */
    val startZonedDateTime = MutableLiveData<ZonedDateTime>()
    val endZonedDateTime = MutableLiveData<ZonedDateTime>()
    val startDate: String?
        get() = startZonedDateTime.value?.format("yyyy-MM-dd")
    val endDate: String?
        get() = endZonedDateTime.value?.format("yyyy-MM-dd")
    val startTime: String?
        get() = startZonedDateTime.value?.format("HH:mm:ss")
    val endTime: String?
        get() = endZonedDateTime.value?.format("HH:mm:ss")
    /**
     * Guard checked by getResourcesStates, which throws if observeAvailableUpdate has not run.
     */
    private var hasCallObserver: Boolean = false
    fun observeAvailableUpdate(activity: BasicActivity) {
        hasCallObserver = true
        // Changes to the resources or the end time within 500 ms collapse into one query run; a
        // change to the start time alone does not start a run.
        resources.combineWith(endZonedDateTime) { _, _ -> }
                .debounce(500, viewModelScope)
                .observe(activity) {
                    getResourcesStates()
                }
        // For each emitted type only the neighborhoods filter is read; its first item's value
        // picks the neighborhood with that id, and a missing or empty value clears the selection.
        spacesType.observeForever {
            it?.filters?.let { filters ->
                filters.forEach { f->
                    when (f?.key) {
                        "neighborhoods" -> {
                            val s = f.items?.firstOrNull()?.value
                            if (s.isNullOrEmpty()) {
                                selNeighborhood.value = null
                            } else {
                                // If no loaded neighborhood has that id, the selection becomes
                                // null as well.
                                selNeighborhood.value = neighborhoods.value?.firstOrNull { it.id == s }

                            }
                        }
                    }
                }
            }
        }
    }

    private var drawerViewModel: DrawerViewModel? = null

    /**
     * Runs one full status query for the current frame and type: classify the resources, start the
     * colleague query, query each type group concurrently, then publish statuses or suggestions.
     */
    private fun getResourcesStates() {
        // Nothing is queried and no LiveData changes while there are no resources.
        if (resources.isNullOrEmpty())
            return
        // Both ends of the frame must be set; otherwise the run is skipped silently.
        startZonedDateTime.value?.let { startZ ->
            endZonedDateTime.value?.let { endZ ->
                viewModelScope.launch(Dispatchers.Main) {
                    val startDate = startZ.format("yyyy-MM-dd")
                    val startTime = startZ.format("HH:mm:ss")
                    val endDate = endZ.format("yyyy-MM-dd")
                    val endTime = endZ.format("HH:mm:ss")
                    // Cleared before the guard below, so observers already see a reset even when
                    // the run then throws.
                    resourcesStatusData.value = null
                    if (!hasCallObserver)
                        throw Exception("Please call the observeAvailableUpdate method on your fragment/activity first!")
                    val relogixResources = arrayListOf<String>()
                    val resourcesGroupByType = hashMapOf<String, ArrayList<ResourceEntity>>()
                    val desksEntities = hashMapOf<String, ResourceEntity>()
                    val withoutDesksMap = hashMapOf<String, ResourceEntity>()
                    // Type definitions are fetched once per run and used both for the limited
                    // check and for the standard booking durations further down.
                    val spacesTypes = Spaces2Api.getTypes().toApiEntity()
                    // The limited flag is reset before it is recomputed for this frame. Resources
                    // without points or without a resourceId are skipped entirely and appear in no
                    // map or group.
                    resources.value.orEmpty().forEach { it.limited = false ;
                        val points = it.points
                        if (points.orEmpty().isNotEmpty() && it.resourceId.orEmpty().isNotEmpty()) {
                        // A resource with a null type is skipped. The group is created before any
                        // add, so a type whose resources are all excluded is still queried with an
                        // empty id list.
                        val typeList = resourcesGroupByType.getOrPut(it.type ?: return@forEach) { arrayListOf() }
                        val spacesType = spacesTypes?.find { x -> x.type == it.type }
                        spacesType?.let { st ->
                            val start = startZ.milliOfDay()
                            val end = endZ.milliOfDay()
                            // A resource is limited when its type's isEnable rejects this frame;
                            // resources of types not in the fetched list stay unlimited.
                            it.limited = !st.isEnable(startZ, endZ, start, end)
                        }
                        // Desks always land in desksEntities, but only active, unlimited desks
                        // join the queried group.
                        if (it.isDesk) {
                            desksEntities[it.resourceId!!] = it
                            if (it.active != "false" && it.limited != true) {
                                typeList += it
                            }
                        }
                        // Any resource passing the type filter, desks included, goes into
                        // withoutDesksMap. Only non-desks are added to the group here, so a desk
                        // is never added twice.
                        if (!it.filterOutResourceBySpacesType(this@AvailableMap2ViewModel.spacesType.value)) {
                            withoutDesksMap[it.resourceId!!] = it
                            if (it.active != "false" && !it.isDesk && it.limited != true) {
                                typeList += it
                            }
                        }
                    } }
                    desksResources.value = desksEntities
                    // Loading states are keyed by an id, so this run's spinner can finish
                    // independently of the colleague and floor spinners.
                    val loadingUuid = System.currentTimeMillis().toString()
                    loading.value = loadingUuid to BasicViewModel.LoadState.LOADING
                    // for colleague sharing
                    if (spacesType.value?.filters?.any { f -> f?.key == "showColleagueBookings" } == true) {
                        val colleaguesLoadingUuid = UUID.randomUUID().toString()
                        // The colleague query is started here but not awaited; its result writes
                        // colleagueBookings whenever it arrives.
                        Spaces2Api.colleaguesApi.getColleaguesSharing(startDate, startTime, endDate, endTime)
                                .subscribeIO()
                                .observeMain()
                                .doOnSubscribe {
                                    // loading when subscriber
                                    loading.value = colleaguesLoadingUuid to BasicViewModel.LoadState.LOADING
                                }
                                .doFinally { loading.value = colleaguesLoadingUuid to BasicViewModel.LoadState.FINAL }
                                .toApiEntity()
                                .viewModelRxScope()
                                .subscribe({ colleagueBookings.value = true to it.orEmpty() }, {
                                    // A failed colleague query still reports true with an empty
                                    // list, so the UI treats colleague bookings as applicable but
                                    // absent.
                                    it.printStackTrace()
                                    colleagueBookings.value = true to arrayListOf()
                                    errorMessage.invoke(it)
                                })
                    } else {
                        colleagueBookings.value = false to arrayListOf()
                    }

                    // Handed-in bookings are published right after the query starts; the query's
                    // own result, when it comes, writes the same LiveData.
                    if (fromColleagueBookings.isNotEmpty()) {
                        colleagueBookings.value = true to fromColleagueBookings.toArrayList()
                        fromColleagueBookings.clear()
                    }

                    // Only types with an enabled standard booking duration are passed to the
                    // drawer, which may then adjust the frame for that type.
                    val spacesTypes2 = spacesTypes?.filter { it.standardBookingDuration?.enable == true }
                    val freeBusys = arrayListOf<ResourceFreeBusyDecorator>()
                    val desks = arrayListOf<ResourceFreeBusyDecorator>()
                    val statuses = arrayListOf<ResourceFreeBusyDecorator>()
                    val sensors = arrayListOf<ResourceFreeBusyDecorator>()
                    // Split by resources type
                    resourcesGroupByType.map { it ->
                        val type = spacesTypes2?.lastOrNull { st -> st.type == it.key }
                        // A missing drawer, or a null from it, keeps the shared frame; a null half
                        // of the pair falls back to the strings built at the top of the run.
                        val (tmpStartZ, tmpEndZ) = drawerViewModel?.getStartEndZoneDateTime(startZ, endZ, type)
                                ?: Pair(startZ, endZ)
                        val sDate = tmpStartZ?.format("yyyy-MM-dd") ?: startDate
                        val sTime = tmpStartZ?.format("HH:mm:ss") ?: startTime
                        val eDate = tmpEndZ?.format("yyyy-MM-dd") ?: endDate
                        val eTime = tmpEndZ?.format("HH:mm:ss") ?: endTime
                        // Each group's query starts at once; the map yields deferred results that
                        // the forEach below awaits one by one, in group order.
                        async {
                            // normal type query
                            Spaces2Api.queryResourcesStatus(it.key, it.value.map { it.resourceId!! }, sDate, sTime, eDate, eTime)
                        }
                    }.forEach {
                        val apiResult = it.await()
                        // A failing group is reported and adds no statuses; the other groups still
                        // count.
                        if (apiResult is ResultWrapper.Error) {
                            errorMessage.invoke(apiResult.error)
                        } else {
                            apiResult.toEntity<ArrayList<ResourceFreeBusyDecorator>>()
                                    .takeIf { it?.isNotEmpty() == true }
                                    ?.let {
                                        statuses.addAll(it)
                                    }
                        }
                    }


                    // A status counts as free only when its id equals the id of a resource in
                    // withoutDesksMap, and the status is not busy, has limited exactly false (null
                    // does not qualify), active equal to "true" and no error.
                    val isFreeStatus: (ResourceFreeBusyDecorator)->Boolean = { status -> withoutDesksMap.values.any { resource -> resource.id == status.id && !status.busy && status.limited == false && status.active == "true" && !status.hasError } }

                    when {
                        // Statuses are published when something is free, or when no type is chosen
                        // even if nothing is free; otherwise the suggestion branch runs.
                        statuses.any(isFreeStatus) || spacesType.value == null -> {
                            // Both lists are built from the same statuses, one over the filtered
                            // resources and one over all desks.
                            freeBusys += statuses.toArrayList().mapdata(withoutDesksMap)
                            desks += statuses.toArrayList().mapdata(desksEntities)
                            val now = Spaces2Helper.getDecrementDateTime()
                            // Sensor states are read only when the frame starts exactly at the
                            // current decremented time, the frame that refreshTimeFrame sets when
                            // the start was in the past.
                            if (sensorsIds.value?.isNotEmpty() == true &&
                                    !mapId.value.isNullOrEmpty()
                                    && now.isEqual(startZ)
                            ) {
                                Spaces2Api.querySensorStatus(mapId.value!!, sensorsIds.value!!)
                                        .toEntity<ArrayList<ResourceFreeBusyDecorator>>()
                                        ?.let { sensorStatuses ->
                                            if (sensorStatuses.isNotEmpty())
                                                sensors.addAll(sensorStatuses.toArrayList())
                                        }
                            }
                        }
                        else -> {
                            // With suggestions off, the callback gets an empty list and the run
                            // ends with resourcesStatusData still null.
                            if (!AppConfig.spaces2HasSuggestion) {
                                filteredSuggestions.invoke(arrayListOf())
                                loading.value = loadingUuid to BasicViewModel.LoadState.FINAL
                                return@launch
                            }
                            val suggestions = ArrayList<MapInfoEntity>()
                            val hasSuggestionFloorIds = ArrayList<String>()
                            // Loading resources
                            val floorsLoadingUuid = System.currentTimeMillis().toString()
                            loading.value = floorsLoadingUuid to BasicViewModel.LoadState.LOADING
                            // Scans resources of all floors and suggests each floor at most once,
                            // never the current map. A resource qualifies by the same type filter
                            // plus active and unlimited; busy status is not checked.
                            Spaces2Api.getAllResources().forEach {
                                if (!hasSuggestionFloorIds.contains(it.floorId) && mapId.value != it.floorId) {
                                    if (!it.filterOutResourceBySpacesType(spacesType.value) && it.active == "true" && it.limited != true) {
                                        // The floor is looked up by id across the floors of all
                                        // map groups; resources whose floor is not found are
                                        // ignored.
                                        val floorIndexObj = mapGroupEntities.value?.map { a -> a.floors.toArrayList() }
                                                ?.flatten()
                                                ?.find { floor -> floor?.id == it.floorId }
                                        if (!floorIndexObj?.id.isNullOrEmpty()) {
                                            suggestions.add(floorIndexObj!!)
                                            hasSuggestionFloorIds.add(floorIndexObj.id!!)
                                        }
                                    }
                                }
                            }
                            loading.value = floorsLoadingUuid to BasicViewModel.LoadState.FINAL
                            loading.value = loadingUuid to BasicViewModel.LoadState.FINAL
                            // if type is virtual meetings, ignore floor suggestion
                            if (Spaces2TypesMapping.VIRTUAL_MEETINGS.type == spacesType.value?.type) {
                                return@launch
                            } else {
                                filteredSuggestions.invoke(suggestions)
                                return@launch
                            }
                        }
                    }
                    val relogixStatuses = arrayListOf<ResourceFreeBusyDecorator>()
                    val relogix = Spaces2Api.queryRelogixStatus(relogixResources, startDate, startTime, endDate, endTime).toEntity<ArrayList<ResourceFreeBusyDecorator>>()
                    // An empty or missing result only raises a toast; the RELOGIX list is then
                    // published empty.
                    if (relogix.isNullOrEmpty()) toast.value = "(relogix status: empty)"
                    else relogixStatuses += relogix.toArrayList()
                    // All three keys are always present, each possibly with an empty list.
                    resourcesStatusData.value = hashMapOf<ResourcesStatus, List<ResourceDecorator>>().also {
                        it[ResourcesStatus.FREEBUSY] = freeBusys
                        it[ResourcesStatus.SENSORS] = sensors
                        it[ResourcesStatus.RELOGIX] = relogixStatuses
                    }
                    deskStatusData.value = desks
                    loading.value = loadingUuid to BasicViewModel.LoadState.FINAL
                }
            }

        }
    }

    /**
     * Returns true when the resource does not match the given spaces type or one of its filters.
     */
    private fun ResourceEntity.filterOutResourceBySpacesType(spacesType: Spaces2TypesEntity?): Boolean {
        // Checks run in order and the first failing rule filters the resource out.
        val type = spacesType?.type
        val filters = spacesType?.filters
        // A resource without a type is always filtered out, even when no spaces type is chosen.
        if (this.type.isNullOrEmpty()) return true
        // The type comparison ignores case; a null or empty chosen type does not restrict
        // anything.
        if (!type.isNullOrEmpty() && !type.equals(this.type, true)) return true
        filters?.forEach { filter ->
            if (filter?.key.equals("capacity", true)) {
                // Example: a capacity filter value of "4" and a resource capacity of "2" give 2 <
                // 4, so the resource is dropped; a filter without items uses 0 as the minimum.
                val minCapacity = filter?.items?.firstOrNull()?.value?.toNumber() ?: 0
                if (this.capacity.toNumber() < minCapacity) return true
            }
            // Every filter value must be among featureInstances. A null featureInstances list
            // makes none() give null, and null != false is true, so such a resource is dropped.
            // Unlike capacity, these keys are matched case-sensitively.
            if ((filter?.key.equals("amenities") || filter?.key.equals("featureInstances")) && filter != null) {
                filter.items?.mapNotNull { it?.value }?.forEach { value ->
                    if (this.featureInstances?.none { it == value } != false) return true
                }
            }
            // The same all-values rule applies to the resource's neighborhoods.
            if (filter?.key.equals("neighborhoods") && filter != null) {
                filter.items?.mapNotNull { it?.value }?.forEach { value ->
                    if (this.neighborhoods?.none { it == value } != false) return true
                }
            }
        }
        return false
    }

    /**
     * Decorates every resource with its free/busy status; resources without a status get an active default one.
     */
    private fun List<ResourceFreeBusyDecorator>.mapdata(resources: HashMap<String, ResourceEntity>): List<ResourceFreeBusyDecorator> {
        // The result has one entry per map entry, in HashMap iteration order. Statuses whose
        // resourceId is not a key are dropped, and when several share one id only the first is
        // used.
        val list = arrayListOf<ResourceFreeBusyDecorator>()
        for ((key, value) in resources) {
            val decorator = firstOrNull { it.resourceId == key }
            if (decorator != null) {
                decorator.decorateTo(value)
                list.add(decorator)
            } else {
                // A resource with no status shows as active with the decorator's other defaults.
                val defaultDecorator = ResourceFreeBusyDecorator().apply { active = "true" }
                defaultDecorator.decorateTo(value)
                list.add(defaultDecorator)
            }
        }
        return list
    }

    /**
     * Moves the time frame to now when it is unset or in the past and keeps the end after the start.
     * [unset] is invoked when the time frame was left unchanged.
     */
    fun refreshTimeFrame(unset: () -> Unit = {}) {
        // Example: start 09:00 and now 10:15 moves the start to now and recomputes the end,
        // counting as an update. Filling a missing start alone does not count, so unset still runs
        // when the existing end is after the new start.
        var updated = false
        val now = Spaces2Helper.getDecrementDateTime()
        if (startZonedDateTime.value == null) {
            startZonedDateTime.value = now
        } else if (startZonedDateTime.value!!.isBefore(now)) {
            startZonedDateTime.value = now
            // The !! throws if updateEndDateTime returns null for the new start.
            endZonedDateTime.value = Spaces2Helper.updateEndDateTime(now)!!
            updated = true
        }
        // An end that is missing, or not strictly after the start, is recomputed from the start.
        if (endZonedDateTime.value == null || startZonedDateTime.value!!.isAfterOrSame(endZonedDateTime.value)) {
            endZonedDateTime.value = Spaces2Helper.updateEndDateTime(startZonedDateTime.value)!!
            updated = true
        }
        if (!updated) {
            unset()
        }
    }

    /** Drops the chosen type: the drawer's filter is reset and the map shows every space's status again. */
    override fun resetSearchUI() {
        // Clearing the type, resetting the drawer and then notifying endZonedDateTime lets the
        // debounced observer rerun the query.
        spacesType.value = null
        drawerViewModel?.setIsResetFilter(null, true)
        endZonedDateTime.notifyChanged()
    }

    /**
     * Without a drawer, each type is queried over the shared frame with no per-type adjustment.
     */
    fun setDrawerViewModel(drawerViewModel: DrawerViewModel) {
        this.drawerViewModel = drawerViewModel
    }
}
