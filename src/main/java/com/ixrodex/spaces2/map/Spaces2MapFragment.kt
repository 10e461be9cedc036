/*
 * Drives a floor-map booking screen built from two linked view models, an embedded
 * AvailableMap2Fragment child, a slide-up pager for BookFragment, a slide picker drawer, a
 * building and floor header and a status panel. The drawer's time and type choices are adjusted by
 * DrawerViewModel and written into AvailableMap2ViewModel's start, end and spacesType values. Taps
 * on map polygons, recent bookings or the drawer's book action then open a BookFragment built from
 * a ResourceBookDecorator. Public entry points from other screens defer their work with
 * runOnViewCreated or runOnVisible, then set the map id and time frame. Both view models are
 * lateinit and are assigned in onCreateView, so onViewCreated and every public method depend on
 * that having run first.
 */
package com.ixrodex.spaces2.map

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.BuildConfig
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.picker.AvailableDrawer
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.SlidePager
import com.ixrodex.widget.SlidePicker
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.is12AM
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The popup and widget references below start as null and are filled in onViewCreated, so
 * callbacks that use them through safe calls do nothing before the view exists.
 */
class Spaces2MapFragment : BasicFragment() {
    /**
     * Holds the dialog that was last built when DrawerViewModel reported a standard booking
     * duration notice.
     */
    private var standardBookingDurationPopup: Dialog? = null
    /**
     * Holds at most one suggestion dialog, because filteredSuggestions dismisses the current one
     * before it builds the next.
     */
    private var suggestionDialog: Dialog? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AvailableMap2ViewModel
    /**
     * Scoped to this fragment as well and handed to viewModel, so both share the drawer's type and
     * duration rules.
     */
    lateinit var drawerViewModel: DrawerViewModel
    /**
     * The drawer controller that wraps slidePicker and the drawer view; it is created in
     * onViewCreated.
     */
    private var picker: AvailableDrawer? = null
    /**
     * Attached from a ViewStub in onViewCreated; it hosts the BookFragment slides that all booking
     * paths open.
     */
    var slidePager: SlidePager? = null
    /**
     * Attached to the root layout in onViewCreated; onBackPressedSupport collapses it before any
     * other back handling.
     */
    private var slidePicker: SlidePicker? = null

    /***
     * if is from colleagueBookings then must not overwrite startTime/endTime again
     */
    var isFromColleagueBookings = false

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) ties both view models to this fragment, so the same instances
        // are returned again for the life of the fragment.
        viewModel = ViewModelProvider(this).get(AvailableMap2ViewModel::class.java)
        drawerViewModel = ViewModelProvider(this).get(DrawerViewModel::class.java)

        // Must run before any observer fires, because viewModel reads drawer settings through this
        // link.
        viewModel.setDrawerViewModel(drawerViewModel)

        viewModel.loading.observe(viewLifecycleOwner) {
            // Each emission pairs a loading id with a state; an emission without an id is dropped,
            // so no unnamed spinner is ever opened or closed.
            if (it?.first.isNullOrEmpty()) return@observe
            when (it.second) {
                // The localized label is used when the view exists; before that, view is null and
                // the literal fallback is shown.
                BasicViewModel.LoadState.LOADING -> showLoading(it.first, view?.string(R.string.spaces2_map_loading) ?: "Loading")
                else -> closeLoading(it.first)
            }
            // Registers a close for this id that runs when the view is destroyed, so a spinner
            // still open at that point does not outlive the view.
            runOnViewDestroy {
                closeLoading(it.first)
            }
        }
        viewModel.observeAvailableUpdate(basicActivity)
        // Starts on the floor that Spaces2Helper has selected; onSupportVisible replaces an empty
        // id with the default floor.
        viewModel.mapId.value = Spaces2Helper.selFloorId
        val refreshUIReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_TIME_TICK) {
                    // Ticks arrive once a minute. They are ignored while the fragment is hidden,
                    // and onSupportVisible refreshes the time frame when it shows again.
                    if (isSupportVisible) {
                        viewModel.refreshTimeFrame()
                    }
                }
            }
        }
        val interFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        // The receiver is registered with each view and removed when that view is destroyed, so
        // each registration has exactly one matching unregister. ACTION_TIME_TICK can only be
        // received by a receiver registered at runtime.
        runOnAttached {
            // Registering in runOnAttached uses basicActivity only once the fragment is attached
            // to it.
            basicActivity.registerReceiver(refreshUIReceiver, interFilter)
        }
        runOnViewDestroy {
            basicActivity.unregisterReceiver(refreshUIReceiver)
        }

        // The observers above are attached before the layout is inflated, so they are in place by
        // the time onViewCreated fills the view.
        return inflater.inflate(R.layout.spaces2_map_fragment, container, false)

    }


    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager already holds the map fragment, so it is reused; a
        // new instance is made only when none exists, which keeps duplicates from stacking.
        val mapFragment = childFragmentManager.fragments.findLast { f -> f is AvailableMap2Fragment<*> } as? AvailableMap2Fragment<*>
            ?: AvailableMap2Fragment.instance(
                true,
                SVGMapOptions(),
                AvailableMap2ViewModel::class.java
            )

        val slidePagerStub = view.findViewById<ViewStub>(R.id.spaces2_map_slide_container)
        // The pager inflates into the stub and uses childFragmentManager for the fragments it
        // slides up.
        slidePager = SlidePager.attach(view, slidePagerStub, childFragmentManager)

        slidePicker = SlidePicker.attach(view.findViewById(R.id.spaces2_map_fragment)).apply { height(0.89f) }

        // A resource that is busy now or busy30 only gets an informational dialog; `or` evaluates
        // both flags and no booking opens.
        mapFragment.onPolygonItemClick = { res ->
            if(res.busy or res.busy30){
                BusyDialog(basicActivity)
                    .title(res.name)
                    .message(R.string.spaces2_map_status_busy_book)
                    .show()
            }else{
                // Both lookups key on the clicked resource's type, so the adjustment below follows
                // that type's duration rules.
                val standardBookingSpecific = drawerViewModel.getIsStandardBookingSpecific(type = res.type)
                val standardDurationType = drawerViewModel.getStandardBookingDurationType(res.type)
                // align the selected time frame with the type's standard booking duration
                if(standardBookingSpecific){
                    // Both current times are read with !!, so this path requires viewModel to
                    // already hold a start and an end.
                    val (time, endTime) = drawerViewModel.getStartEndZoneDateTime(
                        viewModel.startZonedDateTime.value!!,
                        viewModel.endZonedDateTime.value!!,
                        standardDurationType
                    )
                    val currentStart = viewModel.startZonedDateTime.value
                    // The time is written only when it differs, so observers of the time values,
                    // such as the one that updates the picker, do not fire for an unchanged time.
                    if(currentStart != null && time != null && !currentStart.isEqual(time)){
                        viewModel.startZonedDateTime.value = time?:viewModel.startZonedDateTime.value!!
                    }
                    val currentEnd = viewModel.endZonedDateTime.value
                    if(currentEnd != null && endTime != null && !currentEnd.isEqual(endTime)){
                        viewModel.endZonedDateTime.value = endTime?:viewModel.endZonedDateTime.value!!
                    }
                }

                    // The booking is opened with the times as adjusted above. The cast to
                    // ResourceEntity throws if the clicked item is of another type.
                    slidePager?.slideUp(
                        BookFragment.instance(
                            ResourceBookDecorator(viewModel.startZonedDateTime.value!!, viewModel.endZonedDateTime.value!!, res as ResourceEntity),
                            standardBookingDuration = standardDurationType?.standardBookingDuration,
                            isSingleDay = drawerViewModel.getIsSingleDay(),
                            isMidnight = drawerViewModel.getIsMidnight()
                        )
                    )
            }

        }
        // Loaded after onPolygonItemClick is set, so the child map has its handler in place from
        // the start.
        loadRootFragment(R.id.spaces2_map_container, mapFragment)

        // unauthorized errors show the unauthorized popup
        viewModel.errorMessage = {
            if (it is UnauthorizedException) {
                Spaces2Helper.unauthorizedPopup(basicActivity, it)
            }
        }

        // An empty list shows an info dialog whose text depends on AppConfig.spaces2HasSuggestion.
        // A non-empty list shows the maps, where picking one switches mapId and the return action
        // resets the search UI.
        viewModel.filteredSuggestions = { maps ->
            if (maps.isEmpty()) {
                // Only an existing dialog is dismissed; the null branch does nothing.
                when (suggestionDialog) {
                    null -> {
                    }
                    else -> suggestionDialog?.dismiss()
                }
                val message = if(AppConfig.spaces2HasSuggestion){
                    view.string(R.string.spaces2_map_suggestions_none)
                }else{
                    view.string(R.string.spaces2_map_suggestions_none_floor)
                }
                suggestionDialog = SuggestionDialog(basicActivity)
                    .message(message)
                    .onOK()
                suggestionDialog?.show()
            } else {
                when (suggestionDialog) {
                    null -> {
                    }
                    else -> suggestionDialog?.dismiss()
                }
                suggestionDialog = SuggestionDialog(basicActivity)
                    .message(view.string(R.string.spaces2_map_suggestions_found))
                    .onReturn({
                        viewModel.resetSearchUI()
                    }, view.string(R.string.spaces2_map_suggestions_return))
                    .onItemClickListener { map ->
                        viewModel.mapId.value = map.id
                    }.setMaps(maps)
                suggestionDialog?.show()
            }
        }
        drawerViewModel.onStandardBookingDurationPopup.observe(viewLifecycleOwner){
            // The first element of the emitted pair is put into the message after being changed to
            // first-letter case.
            standardBookingDurationPopup = SuggestionDialog(basicActivity)
                .message(view.string(R.string.spaces2_map_standard_booking_duration_info,it.first.updateCase(TextCase.Firstcase)))
                .onOK()
            standardBookingDurationPopup?.show()
        }
// region map header
        viewModel.mapGroupEntities.observe(viewLifecycleOwner) {

        }

        // The building header shows only when BuildConfig.SETTING_HAS_BUILDING_LEVEL is set. The
        // floor header stays INVISIBLE rather than GONE when there is at most one floor, so the
        // header keeps its layout space.
        viewModel.mapEntity.observe(viewLifecycleOwner){
            view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_build).run {
                visibility = if(BuildConfig.SETTING_HAS_BUILDING_LEVEL){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                if(BuildConfig.SETTING_HAS_BUILDING_LEVEL){
                    findViewById<TextView>(R.id.spaces2_build_floor_header_build_label).text =
                        it?.buildingName
                }
            }
            view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_floor).run {
                visibility = if(isShowFloorSwitchButton()){
                    View.VISIBLE
                }else{
                    View.INVISIBLE
                }
                // A null map entity clears the floor label instead of leaving the previous name.
                findViewById<TextView>(R.id.spaces2_build_floor_header_floor_label).text =
                    it?.name?:""
            }
        }

        // Tapping the building header is handled by BuildingDropdownAction, which gets the root
        // view and this fragment.
        view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_build).onClick(BuildingDropdownAction(view, this))

        // The floor dropdown needs a selected building first; without one, a dialog asks for it
        // and the handler returns.
        view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_floor).onClick { layout ->
            if (Spaces2Helper.selBuildingId.isNullOrEmpty()) {
                CXDialog(basicActivity)
                    .message("Please select a building")
                    .onOK()
                    .show()
                return@onClick
            }
            // Only the floors of the selected building are collected. A null group list still
            // yields a list through toArrayList, and null floors are removed when the list is
            // passed to the adapter.
            val floorEntities = viewModel.mapGroupEntities.value
                ?.filter { it.id == Spaces2Helper.selBuildingId }
                ?.flatMap { it.floors.toArrayList() }
                .toArrayList()

            val adapter = TickAdapter<MapInfoEntity>(false).apply {
                label { it.name }
                setData(floorEntities.filterNotNull())
                // A ticked item sets mapId to its floor, and an unticked one sets mapId to null.
                // Either way the selected building becomes the item's building.
                select { tickItem: TickAdapter.TickItem<MapInfoEntity> ->
                    val mapId = if(tickItem.ticked){
                        tickItem.data.id
                    }else{
                        null
                    }
                    Spaces2Helper.selBuildingId = tickItem.data.buildingId.toString()
                    viewModel.mapId.value = mapId
                }
            }


            val contentView = view.context.inflate(R.layout.spaces2_build_floor_header_popup,null,false).apply {
                val currentMapEntity = viewModel.mapEntity.value
                findViewById<TextView>(R.id.spaces2_build_floor_header_popup_label).text = currentMapEntity?.name?:"-"
                findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).apply {
                    layoutManager = LinearLayoutManager(requireContext())
                }
                this.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).adapter =adapter
            }

            val drop = DropdownPopup(requireContext())
                .setWidth(layout.measuredWidth)
                .build(contentView)

            // The negative y offset of one header height draws the popup over the header itself.
            // For example, with a 48px header the popup's top lines up with the header's top.
            drop.showAsDropDown(layout, 0 , -layout.measuredHeight ,Gravity.START)

            // Picking any floor or tapping the popup's own header label dismisses the dropdown.
            adapter.onItemClickListener { _, position, _ ->
                drop.dismiss()
            }
            contentView.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_popup_label_layout).onClick {
                drop.dismiss()
            }
        }

// endregion

// region Status
        val statusPanel = view.findViewById<View>(R.id.spaces2_map_resource_status).run { StatusPanel(this) }

        // A neighborhood picked in the panel goes into viewModel, and the selNeighborhood observer
        // below pushes it back to the panel, so the panel always shows the view model's value.
        statusPanel.setOnNeighborhoodSelected {
            viewModel.selNeighborhood.value = it
        }
        viewModel.neighborhoods.observe(viewLifecycleOwner) {
            statusPanel.setNeighborhoods(it)
        }
        viewModel.selNeighborhood.observe(viewLifecycleOwner) {
            statusPanel.setSelNeighborhood(it)
        }
        viewModel.deskStatus.observe(viewLifecycleOwner){ items ->
            lifecycleScope.launch(Dispatchers.Main) {
                statusPanel.setDeskStatus(items)
            }
        }
        val statusTips = view.findViewById<View>(R.id.spaces2_map_resource_status).findViewById<LinearLayout>(R.id.spaces2_map_panel_disabled_tips)
        // The disabled-tips row inside the status panel is always hidden here.
        statusTips.visibility = View.GONE
        viewModel.sensorsIds.observe(viewLifecycleOwner) {
            statusPanel.setSensorsIds(it)
        }
        // The whole status panel is hidden while the map has no resources.
        viewModel.resources.observe(viewLifecycleOwner) { resources ->
            view.findViewById<View>(R.id.spaces2_map_resource_status).visibility =
                if (resources.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

// endregion

// region Drawer
        picker = AvailableDrawer(slidePicker,view.findViewById(R.id.spaces2_available_drawer),drawerViewModel)
        // Only LOADING and FINAL are handled; any other state leaves a drawer spinner as it is.
        drawerViewModel.loading.observe(viewLifecycleOwner) {
            when (it.second) {
                BasicViewModel.LoadState.LOADING -> showLoading(loadingId = it.first)
                BasicViewModel.LoadState.FINAL -> closeLoading(it.first)
                else -> {
                }
            }
        }

        drawerViewModel.remoteTypes.observe(viewLifecycleOwner){
            picker?.setTypeEntities(it)
        }

        drawerViewModel.remoteRecentlyBook.observe(viewLifecycleOwner) {
            picker?.setRecentlyBook(it)
        }
        // Fetches the type list once when the view is created; onSlideUp fetches it again each
        // time the drawer opens.
        drawerViewModel.getTypes()


        // Reads both times with !!, so callers set the start before the end; every path in this
        // class that changes both writes the start first.
        viewModel.endZonedDateTime.observe(viewLifecycleOwner) {
            picker?.run {
                updateTimes(this@Spaces2MapFragment.viewModel.startZonedDateTime.value!!,this@Spaces2MapFragment.viewModel.endZonedDateTime.value!!,true)
            }

        }

        // Values that DrawerViewModel leaves null fall back to the picker's own times. The type is
        // stored last, after both times.
        picker?.onFilterUpdate = { startZonedDateTime, endZonedDateTime,typeEntity ->
            val (startTime,endTime) = drawerViewModel.getStartEndZoneDateTime(startZonedDateTime,endZonedDateTime,typeEntity)
            viewModel.run {
                this.startZonedDateTime.value = startTime?:startZonedDateTime
                this.endZonedDateTime.value = endTime?:endZonedDateTime
                this.spacesType.value = typeEntity
            }
        }
        picker?.onSlideUp = {
            if(it){
               drawerViewModel.getTypes()
            }
        }

        // The adjusted end is passed through is12AM before recent bookings are fetched, and the
        // picker's values are used wherever the adjusted ones are null.
        picker?.onRecentlyBookTimeUpdate = { _startZonedDateTime, endZonedDateTime ->
            var (startTime,endTime) = drawerViewModel.getStartEndZoneDateTime(_startZonedDateTime,endZonedDateTime)
            endTime = endTime?.is12AM()
            drawerViewModel.getRecentlyBook(startTime?:_startZonedDateTime,endTime?:endZonedDateTime)
        }

        // Uses the picker's current times together with the booked entity's type. If the resource
        // or either adjusted time is null, the coroutine returns and nothing slides up.
        picker?.onRecentlyBookClick = { _,entity ->
            val standardBookingDuration = drawerViewModel.getStandardBookingDurationType(entity.type)
            val (startTime,endTime) = drawerViewModel.getStartEndZoneDateTime(picker?.startTime,picker?.endTime,standardBookingDuration)
            lifecycleScope.launch(Dispatchers.Main) {
                val resource = entity.resource ?: return@launch
                slidePager?.slideUp(
                    BookFragment.instance(
                        ResourceBookDecorator(startTime ?: return@launch, endTime ?: return@launch, resource),
                        standardBookingDuration = standardBookingDuration?.standardBookingDuration,
                        isSingleDay = drawerViewModel.getIsSingleDay(),
                        isMidnight = drawerViewModel.getIsMidnight()
                    )
                )
            }
        }
        // Books by type rather than by a specific resource, copying viewModel's date and time
        // fields into an empty decorator.
        picker?.onBookAction = { typeEntity ->
             slidePager?.slideUp(
                     BookFragment.instance(
                         ResourceBookDecorator().apply {
                             this.startDate = viewModel.startDate
                             this.endDate = viewModel.endDate
                             this.startTime = viewModel.startTime
                             this.endTime = viewModel.endTime
                             this.type = typeEntity?.type
                             this.typeName = typeEntity?.name
                         }, standardBookingDuration = typeEntity?.standardBookingDuration,
                         isSingleDay = drawerViewModel.getIsSingleDay(),
                         isMidnight = drawerViewModel.getIsMidnight()
                     )
             )
        }

// endregion
        drawerViewModel.isResetFilter.observe(viewLifecycleOwner){
            // Each emitted value is passed to the picker's resetFilter unchanged.
            picker?.resetFilter(it)
        }
    }


    /**
     * Does nothing else while isFromColleagueBookings is set. Otherwise it picks the default floor
     * when none is chosen and refreshes the time frame. With resources already loaded, it re-emits
     * endZonedDateTime after the refresh so the picker's times are redrawn.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if(isFromColleagueBookings) return
        if(viewModel.mapId.value.isNullOrEmpty()){
            viewModel.mapId.value = Spaces2Helper.getDefaultFloorId()
        }
        if(viewModel.resources.isNullOrEmpty()){
            viewModel.refreshTimeFrame()
            viewModel.mapGroupEntity
        }else{
            viewModel.refreshTimeFrame {
                viewModel.endZonedDateTime.notifyChanged()
            }
        }
    }

    // true when the buildings have more than one floor in total
    private fun isShowFloorSwitchButton() : Boolean{
        // Null floor lists and null entries are skipped. For example, two buildings with one floor
        // each give a count of 2, so the switch is shown.
        val mapGroupEntities = viewModel.mapGroupEntities.value
        val floors = arrayListOf<MapInfoEntity>()
        mapGroupEntities?.forEach { mapGroupEntity ->
            val mapInfoEntities = mapGroupEntity.floors?: arrayListOf()
            floors.addAll(mapInfoEntities.filterNotNull())
        }
        return floors.size > 1
    }

    fun showAvailablePicker(){
        // Deferred until the view exists, because picker is only created in onViewCreated.
        runOnViewCreated { picker?.showAvailablePicker() }
    }

    /**
     * The caller gets the picker's FrameLayout container and returns the view to show in it.
     */
    fun slidePickerUp(method: (FrameLayout) -> View){
        slidePicker?.slideUp(method)
    }
    fun slidePickerDown(){
        // Does nothing when slidePicker has not been attached yet.
        slidePicker?.slideDown()
    }

    /**
     * The entities are added to fromColleagueBookings on each call, even when a date fails to
     * parse. If either UTC conversion returns null, the time frame and floor are left unchanged.
     */
    fun showColleagueBookings(entity: ColleagueBookingEntity, entities: List<ColleagueBookingEntity>) {
        runOnViewCreated {
            viewModel.fromColleagueBookings.addAll(entities)
            Spaces2Helper.toDateTime(entity.startDate,entity.startTime,"UTC")?.let { start ->
                Spaces2Helper.toDateTime(entity.endDate,entity.endTime,"UTC")?.let { end ->
                    // a start earlier than the decremented current time is moved up to it
                    val now = Spaces2Helper.getDecrementDateTime()
                    viewModel.startZonedDateTime.value = if(start.isBefore(now)){
                        now
                    }else{
                        start
                    }
                    // The floor changes only when the booking's floor differs from the current map
                    // and is not empty.
                    if(viewModel.mapId.value != entity.resource?.floorId) {
                        if (entity.resource?.floorId.isNullOrEmpty().not()) {
                            viewModel.mapId.value = entity.resource?.floorId
                        }
                    }
                    viewModel.endZonedDateTime.value = end
                    // Cleared only after the new time frame and floor are written, so
                    // onSupportVisible no longer skips its refresh.
                    isFromColleagueBookings = false
                }
            }
        }
    }

    /**
     * Stores the reservation before parsing, so it is kept even when the dates fail to convert.
     * Times and floor come from the first resource, and nothing else changes if the reservation
     * has none.
     */
    fun showReservation(reservation: ReservationEntity) {
        runOnViewCreated {
            viewModel.reservation = reservation
            Spaces2Helper.toDateTime(reservation.startDate,reservation.startTime,"UTC")?.let { start ->
                Spaces2Helper.toDateTime(reservation.endDate,reservation.endTime,"UTC")?.let { end ->
                    reservation.resources?.firstOrNull()?.let { firstItem ->
                        // a start earlier than the decremented current time is moved up to it
                        val dateTime = Spaces2Helper.getDecrementDateTime()
                        viewModel.startZonedDateTime.value = if(start.isBefore(dateTime)){
                            dateTime
                        }else{
                            start
                        }
                        if(viewModel.mapId.value != firstItem.floorId) {
                            if (firstItem.floorId.isNullOrEmpty().not()) {
                                viewModel.mapId.value = firstItem.floorId
                            }
                        }
                        viewModel.endZonedDateTime.value = end
                        isFromColleagueBookings = false
                    }
                }
            }
        }
    }

    /**
     * Stores the resource for the map to locate, and switches floors only when the resource has a
     * non-empty floor id that differs from the current one.
     */
    fun locateResourcePosition(resource: ResourceEntity){
        runOnViewCreated {
            viewModel.locateResource = resource
            if(viewModel.mapId.value != resource.floorId) {
                if (resource.floorId.isNullOrEmpty().not()) {
                    viewModel.mapId.value = resource.floorId
                }
            }
            isFromColleagueBookings = false
        }
    }

    /**
     * Waits until the fragment is visible; a null value clears mapId.
     */
    fun selectFloor(position : String?){
        runOnVisible {
            viewModel.mapId.value = position
        }
    }


    /**
     * Returns true after collapsing an open picker, so that back press goes no further.
     */
    override fun onBackPressedSupport(): Boolean {
        return if(slidePicker?.isSlideUp == true){
            slidePicker?.slideDown()
            true
        }else{
            super.onBackPressedSupport()
        }
    }
    companion object {
        /**
         * Creates the fragment with no arguments; callers configure it through the public methods
         * above.
         */
        fun instance(): Spaces2MapFragment {
            return Spaces2MapFragment()
        }
    }
}
