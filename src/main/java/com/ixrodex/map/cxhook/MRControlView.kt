/*
 * Runs the map's sliding bottom control panel. The panel holds an "up" set of search controllers
 * and a "down" set of controllers for the default, route overview, route end and empty states, and
 * it renders whichever set matches how far the panel is slid. Controller callbacks are wired in
 * bindController and move between states through toDefault, toSearchFrom, toRouteOverview,
 * toRouteEnd and toEmpty, which share start and end placemarks through the view model. A
 * route-step banner snaps sideways, expands to a vertical list with an animated height, and keeps
 * its position in step with the map's routeStepIndex in both directions. onViewCreated must be
 * called after construction to bind listeners, and the fragment forwards marker, direction,
 * location and back events to the matching methods.
 */
package com.ixrodex.map.cxhook

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arubanetworks.meridian.location.MeridianLocation
import com.arubanetworks.meridian.maps.FlatPlacemarkMarker
import com.arubanetworks.meridian.maps.MapView
import com.arubanetworks.meridian.maps.Marker
import com.arubanetworks.meridian.maps.PlacemarkMarker
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.map.cxhook.api.HookApi
import com.ixrodex.map.cxhook.controller.BasicController
import com.ixrodex.map.cxhook.controller.MRControlUI
import com.ixrodex.map.cxhook.controller.down.DefaultController
import com.ixrodex.map.cxhook.controller.down.EmptyController
import com.ixrodex.map.cxhook.controller.down.RouteEndController
import com.ixrodex.map.cxhook.controller.down.RouteOverviewController
import com.ixrodex.map.cxhook.controller.up.SearchFromController
import com.ixrodex.map.cxhook.controller.up.SearchToController
import com.ixrodex.map.cxhook.neighborhood.LegendEntity
import com.ixrodex.map.cxhook.dialog.PlacemarkDialog
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.animHeight
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.rotateAnim
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.mr_map_cx_controls.view.*
import kotlin.jvm.internal.Ref

class MRControlView(
  val fragment: MRMapFragment,
  val mapView: MapView
) {

  /**
   * Scoped to the fragment, so the controllers built below and this class all work on the same
   * view model instance.
   */
  internal val viewModel = ViewModelProvider(fragment).get(MRControlVM::class.java)
  /**
   * Each down controller is built once against the shared slide layout, so switching state reuses
   * the same instance and whatever state it holds.
   */
  private val downControllers = hashMapOf(
    MRControlUI.DEFAULT to DefaultController(mapView.mr_map_cx_controls_slide_layout),//底部默认布局UI控制器
    MRControlUI.ROUTE_OVERVIEW to RouteOverviewController(
      mapView.mr_map_cx_controls_slide_layout,
      viewModel
    ),//底部导航主控制组件，选中路径后，显示底部控制器
    MRControlUI.ROUTE_END to RouteEndController(mapView.mr_map_cx_controls_slide_layout, viewModel),//路径引导页
    MRControlUI.EMPTY to EmptyController(mapView.mr_map_cx_controls_slide_layout),  //空视图布局UI控制器
  )
  /**
   * Only SEARCH_TO and SEARCH_FROM are registered here.
   */
  private val upControllers = hashMapOf(
    MRControlUI.SEARCH_TO to SearchToController(fragment, mapView.mr_map_cx_controls_slide_layout, viewModel),//底部目的地查询主控组件，布局到达
    MRControlUI.SEARCH_FROM to SearchFromController(fragment, mapView.mr_map_cx_controls_slide_layout, viewModel),//起点搜索组件
  )
  internal var downController: BasicController? = null//底部UI当前控制组件
  internal var upController: BasicController? = null//搜索组件
  /**
   * True while route-end guidance is active. It blocks marker dialogs and gates both the step
   * banner's visibility and its measurement pass.
   */
  private var isToRouteEnd = false
  /**
   * Holds the down controller that was active before the panel was blanked for choosing a point on
   * the map.
   */
  internal var chooseOnKeepingDownController: BasicController? = null//记录选择地图按钮时控制器
  /**
   * Stores the flag passed by SearchFromController's onChooseOnMap and stays null until that
   * callback first fires.
   */
  internal var isChooseOnMapFromInput: Boolean? = null
  /**
   * Read by the scroll, click and index handlers so they do not move the list while its height
   * animates.
   */
  internal var isRouteBannerInAnimation = false//路径引导列表是否在动画中

  /**
   * Picks the starting controllers without rendering them; bindController renders whichever one
   * matches the slide position.
   */
  init {
    downController = downControllers[MRControlUI.DEFAULT]
    upController = upControllers[MRControlUI.SEARCH_TO]
  }

  /** UI控制 */
  fun downController(ui: MRControlUI) {
    // An unregistered key falls back to the DEFAULT controller, and the result is rendered at
    // once.
    downController = downControllers[ui] ?: downControllers[MRControlUI.DEFAULT]
    downController?.render()
  }

  /** UI控制 */
  fun upController(ui: MRControlUI) {
    // Uses the same swap-then-render pattern as downController, but for the search controllers.
    upController = upControllers[ui] ?: upControllers[MRControlUI.DEFAULT]
    upController?.render()
  }

  fun onViewCreated() {
    bindController()

    bindFloorsSelector()

    // The ref outlives each click, so every new LocationClickHandler sees the loading state left
    // by the one before it.
    val isLocationLoading = Ref.BooleanRef()
    with(mapView.mr_map_cx_controls_location_layout) {
      // The location button is shown only when AppConfig.allowLocation is true.
      visible(AppConfig.allowLocation)
      onClick {
        LocationClickHandler(isLocationLoading, this@MRControlView)(this)
      }
    }

    // Fetches legends on IO, delivers them on the main thread behind the activity's loading
    // indicator, and disposes with the view lifecycle so no callback touches views after they are
    // destroyed.
    HookApi.legend()
        .subscribeIO()
        .observeMain()
        .showLoading(fragment.requireActivity() as BasicActivity)
        .toApiEntity()
        .`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    fragment.viewLifecycleOwner.lifecycle
                )
            )
        )
        .subscribe({ ls ->
          mapView.mr_map_cx_controls_legends.visible()
          // All preset legend slots are hidden only when data arrives; an empty list leaves the
          // slots as laid out.
          if (ls.isNotEmpty()) {
            mapView.mr_map_cx_controls_legends.forEach { v -> v.gone() }
          }
          // Only the first five sorted entries get a slot. With seven legends, slots 0 to 4 are
          // tinted and shown, and entries 5 and 6 appear only in the dropdown.
          ls.sortedWith(LegendSortComparator<LegendEntity>()).forEachIndexed { i, l ->
            if (i < 5) {
              with(mapView.mr_map_cx_controls_legends.getChildAt(i)) {
                // If the colour cannot be parsed, the exception is caught before visible() runs,
                // so only that slot stays hidden.
                try {
                  (this as? SVGImageColorView)?.setSVGColor(Color.parseColor(l.styleColor))
                  this.visible()
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
            }
          }
          // The dropdown receives the full list, including entries beyond the five shown.
          mapView.mr_map_cx_controls_legends.onClick {
            LegendDropdownOnClick(ls.sortedWith(LegendSortComparator<LegendEntity>()), this)(mapView.mr_map_cx_controls_legends)
          }
        }, { t ->
          mapView.mr_map_cx_controls_legends.gone()
          t.printStackTrace()
        })
  }

  private fun bindController() {
    // The first render matches wherever the panel currently rests.
    if (mapView.mr_map_cx_controls_slide_layout.isSlideUp()) {
      upController?.render()
    } else {
      downController?.render()
    }

    // Remembers the last controller rendered, so the listener renders only when it crosses a
    // threshold and not on every frame.
    var currentController: BasicController? = null
    mapView.mr_map_cx_controls_slide_layout.addOnTranslationYListener { _, _, per ->
      mapView.mr_map_cx_controls_sticker_up_container.visible()
      mapView.mr_map_cx_controls_sticker_down_container.visible()
      // Cross-fades the two sticker containers. At per 0.3, for example, the up container has
      // alpha 0.7 and the down container has alpha 0.3.
      mapView.mr_map_cx_controls_sticker_up_container.alpha = kotlin.math.max(0f, 1 - per)
      mapView.mr_map_cx_controls_sticker_down_container.alpha = kotlin.math.min(1f, per)
      when {
        // Between 0.1 and 0.9 nothing re-renders, which keeps a half-dragged panel from flipping
        // controllers back and forth.
        per < 0.1 -> {
          if (currentController == upController) return@addOnTranslationYListener
          currentController = upController
          upController?.render()
        }
        per > 0.9 -> {
          if (currentController == downController) return@addOnTranslationYListener
          currentController = downController
          downController?.render()
        }
      }
    }
    // Once the panel comes to rest, the faded container is set to gone, which removes it from
    // layout and touch handling.
    mapView.mr_map_cx_controls_slide_layout.setOnEndSlideUp {
      mapView.mr_map_cx_controls_sticker_up_container.visible()
      mapView.mr_map_cx_controls_sticker_down_container.gone()
    }
    mapView.mr_map_cx_controls_slide_layout.setOnEndSlideDown {
      mapView.mr_map_cx_controls_sticker_up_container.gone()
      mapView.mr_map_cx_controls_sticker_down_container.visible()
    }

    // These casts depend on the maps above holding exactly these controller types under these
    // keys.
    val defaultController = downControllers[MRControlUI.DEFAULT] as DefaultController
    val searchToController = upControllers[MRControlUI.SEARCH_TO] as SearchToController
    val searchFromController = upControllers[MRControlUI.SEARCH_FROM] as SearchFromController
    val routeOverviewController =
      downControllers[MRControlUI.ROUTE_OVERVIEW] as RouteOverviewController
    val routeEndController = downControllers[MRControlUI.ROUTE_END] as RouteEndController

    defaultController.onItemClick = {
      mapView.mr_map_cx_controls_slide_layout.slideUp()
    }
    // Focuses the chosen placemark on the map, then collapses the panel.
    searchToController.onResultClick = {
      fragment.toPlacemark(it.id, false)
      mapView.mr_map_cx_controls_slide_layout.slideDown()
    }
    // 地图上选择
    searchToController.onChooseOnMap = {
      toDefault()
    }
    searchToController.onCloseClick = {
      mapView.mr_map_cx_controls_slide_layout.slideDown()
    }
    // Remembers the active down controller before blanking the panel so a map pick can be applied
    // to it later.
    searchFromController.onChooseOnMap = {
      isChooseOnMapFromInput = it
      chooseOnKeepingDownController = downController
      toEmpty()
    }
    // Both endpoints must be in the view model before toRouteOverview runs, because it reads them
    // from there.
    searchFromController.onCalculateClick = { from, to ->
      viewModel.setFromPlacemark(from)
      viewModel.setToPlacemark(to)
      toRouteOverview()
    }
    // With no route in progress this resets everything. Otherwise it re-renders the current down
    // controller and collapses the panel, leaving the endpoints in place.
    searchFromController.onCloseClick = {
      if (downController == defaultController
      ) {
        toDefault()
      } else {
        downController?.render()
        mapView.mr_map_cx_controls_slide_layout.slideDown()
      }
    }
    // Delegates to the replaceable onGoogleMapClick property, passing the placemark id.
    searchFromController.onGoogleMapClick = {
      onGoogleMapClick.invoke(it.id)
    }
    routeOverviewController.onStartClick = {
      toRouteEnd()
    }
    routeOverviewController.onCloseClick = {
      toDefault()
    }
    routeOverviewController.onAccessibleClick = {
      mapView.onAccessibilityButtonClick()
    }
    routeOverviewController.onInputClick = {
      toSearchFrom()
    }
    routeEndController.onEndRouteClick = {
      toDefault()
    }
  }

  private fun bindFloorsSelector() {
    // Whether the floor list is showing, kept across clicks for each new handler.
    val showingFloors = Ref.BooleanRef()
    mapView.mr_map_cx_controls_floor_layout.onClick {
      FloorsSelectorClickHandler(showingFloors, this)(mapView.mr_map_cx_controls_floor_layout)
    }
  }

  fun onMapLoadFinish() {
    // Shows the loaded map's name on the floor button.
    mapView.mr_map_cx_controls_floor.setTextOrGone(mapView.mapInfo.name)
  }

  /** marker 选择 */
  fun onMarkerSelect(marker: Marker?) {
    // Marker taps are ignored during guidance and route overview, so no placemark dialog opens
    // over a route.
    if (isToRouteEnd) return
    if (downController is RouteOverviewController) return

    // Flat markers are resolved through the map view, and any other marker type gives null, which
    // is what the dialog is built with.
    val placemark: com.arubanetworks.meridian.editor.Placemark? = when (marker) {
      is FlatPlacemarkMarker -> {
        mapView.getAssociatedPlacemark(marker)
      }
      is PlacemarkMarker -> {
        marker.placemark
      }
      else -> {
        null
      }
    }

    PlacemarkDialog(fragment).apply {
      // Converts the Meridian placemark id through the view model under a loading indicator and
      // hands the result to PlacemarkSelected. The dialog closes straight away, without waiting
      // for the conversion.
      onItemClick = { dialog ->
        fragment.popupLoading()
        viewModel.mrMark2CXMark(
            fragment.viewLifecycleOwner,
            placemark?.key?.id,
        ) { p ->
          fragment.dismissLoading()
          PlacemarkSelected(this@MRControlView)(p)
        }
        dialog.dismiss()
      }
      addOnDismissListener {
        mapView.onMapClick() //销毁已选中的标记
      }
    }.build(placemark).show()
  }

  /**
   * Full reset: collapse the panel, end directions, restore the default controllers, leave
   * route-end mode and clear the endpoints in both the view model and SearchFromController.
   */
  fun toDefault() {
    mapView.mr_map_cx_controls_slide_layout.slideDown()
    mapView.endDirections()
    downController(MRControlUI.DEFAULT)
    upController(MRControlUI.SEARCH_TO)
    isToRouteEnd = false
    viewModel.setFromPlacemark(null)
    viewModel.setToPlacemark(null)
    viewModel.setUserLocation(null)
    with(upControllers[MRControlUI.SEARCH_FROM] as SearchFromController) {
      to = null
      from = null
    }
    // Sliding is switched back on and the indicator shown on every reset.
    mapView.mr_map_cx_controls_slide_layout.setSlideEnable(true)
    mapView.mr_map_cx_controls_container_indicator.visible()
  }

  fun toSearchFrom() {
    upController(MRControlUI.SEARCH_FROM)
    mapView.mr_map_cx_controls_slide_layout.slideUp()
  }

  fun toRouteOverview() {
    downController(MRControlUI.ROUTE_OVERVIEW)
    mapView.mr_map_cx_controls_slide_layout.slideDown()

    // Three outcomes. With no start but a known user location, it routes from that location. With
    // both placemarks set, it routes between them. Otherwise it shows a toast naming the missing
    // start, or the missing end when only the start is set.
    if (viewModel.getFromPlacemark() == null && viewModel.getUserLocation() != null) {
      fragment.cxDirections(
          viewModel.getUserLocation()!!,
          viewModel.cxMark2MRMark(viewModel.getToPlacemark()!!)
      )
    } else if (viewModel.getFromPlacemark() != null && viewModel.getToPlacemark() != null) {
      fragment.cxDirections(
          viewModel.cxMark2MRMark(viewModel.getFromPlacemark()!!),
          viewModel.cxMark2MRMark(viewModel.getToPlacemark()!!)
      )
    } else {
      if (viewModel.getFromPlacemark() == null) {
        mapView.toast("Please select the start point!")
      } else {
        mapView.toast("Please select the end point!")
      }
    }
    // Assigned on every call, so the next onDirectionsStart opens the route overview once for this
    // request.
    runOnDirectionStartOnce = {
      fragment.onOverviewButtonClick()
    }
  }

  fun toRouteEnd() {
    // Set before notifyDataSetChanged because the adapter observer below measures only when
    // isToRouteEnd is true.
    isToRouteEnd = true
    mapView.mr_map_cx_controls_route_steps_banner.visible()
    routeStepAdapter.notifyDataSetChanged()
    downController(MRControlUI.ROUTE_END)
    mapView.mr_map_cx_controls_slide_layout.slideDown()
  }

  fun toEmpty() {
    downController(MRControlUI.EMPTY)
    mapView.mr_map_cx_controls_slide_layout.slideDown()
  }


  /** route. */

  internal val routeStepAdapter by lazy(RouteStepAdapterProvider)
  internal val snapHelper by lazy(SnapHelperProvider)
  internal val layoutManager by lazy {
    LinearLayoutManager(mapView.context)
  }

  /**
   * Runs after the lazy route members above are declared, so the adapter, snap helper and layout
   * manager can be used here.
   */
  init {
    mapView.mr_map_cx_controls_route_steps.layoutManager = layoutManager
    mapView.mr_map_cx_controls_route_steps.adapter = routeStepAdapter
    // Horizontal is the collapsed, one-step-at-a-time state of the banner.
    layoutManager.orientation = RecyclerView.HORIZONTAL
    // Captured once, before anything changes it, so the XML height can always be restored.
    val layoutHeightFromXML = mapView.mr_map_cx_controls_route_steps.layoutParams.height
    snapHelper.attachToRecyclerView(mapView.mr_map_cx_controls_route_steps)
    // The animator is kept so each toggle passes the previous one back into animHeight. The three
    // IntRefs are filled by OnChangedPreDrawRunnable and read by the expand/collapse click.
    var heightAnimator: ValueAnimator? = null
    val maxListBgHeight = Ref.IntRef()
    val minListBgHeight = Ref.IntRef()
    val maxListHeight = Ref.IntRef()
    // 测量展开后的列表高度，再恢复为横向
    routeStepAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        super.onChanged()
        // Measurement runs only during guidance and never while the banner is animating.
        if (!isRouteBannerInAnimation && isToRouteEnd) {
          // The current background height and orientation are saved and handed to the runnable
          // before the background is reset to its XML height and the list is made vertical.
          val height = mapView.mr_map_cx_controls_route_steps_bg.layoutParams.height
          val orientation = layoutManager.orientation
          mapView.mr_map_cx_controls_route_steps_bg.updateLayoutParams {
            this.height = layoutHeightFromXML
          }
          layoutManager.orientation = RecyclerView.VERTICAL
          // Runs once just before the next draw, after the vertical layout pass has produced
          // measurable heights.
          OneShotPreDrawListener.add(mapView.mr_map_cx_controls_route_steps_bg, OnChangedPreDrawRunnable(
              mapView.mr_map_cx_controls_route_steps_bg, maxListBgHeight, this@MRControlView,
              maxListHeight, minListBgHeight, orientation, height
          ))
        }
      }
    })
    mapView.mr_map_cx_controls_route_previous.onClick {
      // Bounded at the first step: with routeStepIndex 0, i becomes -1 and the click is ignored.
      val i = mapView.routeStepIndex - 1
      if (i >= 0 && !isRouteBannerInAnimation) {
        mapView.mr_map_cx_controls_route_steps.smoothScrollToPosition(i)
      }
    }
    mapView.mr_map_cx_controls_route_forward.onClick {
      val i = mapView.routeStepIndex + 1
      // A missing route counts as zero steps, so forward does nothing.
      if (i < (mapView.route?.steps?.size ?: 0) && !isRouteBannerInAnimation) {
        mapView.mr_map_cx_controls_route_steps.smoothScrollToPosition(i)
      }
    }
    // 展开/收起路径引导列表
    mapView.mr_map_cx_controls_route_down.onClick {
      // Set first so the scroll listener and index callbacks ignore changes while the toggle runs.
      isRouteBannerInAnimation = true
      // The animation starts from the height the background has right now.
      val measuredHeight = mapView.mr_map_cx_controls_route_steps_bg.measuredHeight
      // The list's XML height is what the collapse callback puts back after the vertical phase.
      val height = layoutHeightFromXML
      val toHeight: Int
      val isVertical: Boolean
      // Expanding switches to vertical, targets the measured maximum, hides previous/next and
      // gives the list its full height. Collapsing targets the minimum and shows the arrows again.
      if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
        layoutManager.orientation = RecyclerView.VERTICAL
        toHeight = maxListBgHeight.element
        mapView.mr_map_cx_controls_route_down.rotateAnim(0f, 180f)
        mapView.mr_map_cx_controls_route_previous.gone()
        mapView.mr_map_cx_controls_route_forward.gone()
        mapView.mr_map_cx_controls_route_steps.updateLayoutParams {
          this.height = maxListHeight.element
        }
        routeStepAdapter.notifyDataSetChanged()
        isVertical = true
      } else {
        toHeight = minListBgHeight.element
        mapView.mr_map_cx_controls_route_down.rotateAnim(180f, 360f)
        mapView.mr_map_cx_controls_route_previous.visible()
        mapView.mr_map_cx_controls_route_forward.visible()
        isVertical = false
      }
      routeStepAdapter.isHorizontal = !isVertical
      // The returned animator is stored for the next toggle.
      heightAnimator = mapView.mr_map_cx_controls_route_steps_bg.animHeight(
          heightAnimator,
          measuredHeight,
          toHeight,
          true,
          RouteStepsUpdate(isVertical, this@MRControlView, if (isVertical) maxListHeight.element else height)
      )
    }
    mapView.mr_map_cx_controls_route_steps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
          // While collapsed, the snap target during a swipe becomes the map's current step, unless
          // it is unchanged or the banner is animating.
          val position = snapHelper.findTargetSnapPosition(layoutManager, dx, dy)
          if (position != RecyclerView.NO_POSITION && mapView.routeStepIndex != position && !isRouteBannerInAnimation) {
            mapView.routeStepIndex = position
          }
        }
      }
    })
    // Tapping a different step selects it on the map and toggles the banner. Tapping the current
    // step does nothing.
    routeStepAdapter.onSelected = { i ->
      if (mapView.routeStepIndex != i) {
        mapView.routeStepIndex = i
        mapView.mr_map_cx_controls_route_down.performClick()
      }
    }
  }


  /**
   * map ui
   */

  var onGoogleMapClick: (String) -> Unit = GoogleMapClickAction

  /**
   * Syncs the map's step back to the banner, and is skipped during animation.
   */
  fun onRouteStepIndexChange(index: Int) {
    if (isRouteBannerInAnimation) return
    if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
      snapHelper.findSnapView(mapView.mr_map_cx_controls_route_steps.layoutManager)?.also {
        // If the snapped view already shows this index, for example after a swipe set it, it
        // returns so the scroll listener and this method do not loop.
        if (mapView.mr_map_cx_controls_route_steps.getChildLayoutPosition(it) == index) return
      }
    }
    routeStepAdapter.selected = index
    mapView.mr_map_cx_controls_route_steps.smoothScrollToPosition(index)
  }

  fun onDirectionsStart() {
    // Runs the pending one-shot action, then swaps in DirectionsStartAction so later starts do not
    // repeat it.
    runOnDirectionStartOnce()
    runOnDirectionStartOnce = DirectionsStartAction
    val steps = mapView.route?.steps
    // The banner is shown only when the route has steps and route-end mode is active.
    mapView.mr_map_cx_controls_route_steps_banner.visible(!steps.isNullOrEmpty() && isToRouteEnd)
    routeStepAdapter.setData(steps.toArrayList())
  }

  fun onDirectionsReroute() {
    // Refreshes the steps the same way as a start, but without the one-shot action.
    val steps = mapView.route?.steps
    mapView.mr_map_cx_controls_route_steps_banner.visible(!steps.isNullOrEmpty() && isToRouteEnd)
    routeStepAdapter.setData(steps.toArrayList())
  }

  fun onDirectionsClosed() {
    mapView.mr_map_cx_controls_route_steps_banner.gone()
    routeStepAdapter.setData(emptyList())
  }

  fun onDirectionsError(tr: Throwable?) {
    tr?.printStackTrace()
  }

  /**
   * The order matters. A slid-up panel collapses first; the default state returns false so the
   * caller handles back; an expanded step list collapses; anything else resets. In route end with
   * the list expanded, the first back collapses the list and the second calls toDefault.
   */
  fun onBackPressedSupport(): Boolean {
    when {
      mapView.mr_map_cx_controls_slide_layout.isSlideUp() -> {
        mapView.mr_map_cx_controls_slide_layout.slideDown()
        return true
      }
      downController is DefaultController -> {
        return false
      }
      layoutManager.orientation != RecyclerView.HORIZONTAL -> {
        mapView.mr_map_cx_controls_route_down.performClick()
        return true
      }
      else -> {
        toDefault()
        return true
      }
    }
  }

  fun onLocationUpdated(location: MeridianLocation?) {
    // The icon tint shows whether a location fix exists, and a null location also shows a toast.
    if (location != null) {
      mapView.mr_map_cx_controls_location_ic.setSVGColor(mapView.color(R.color.main_link_blue))
    } else {
      mapView.mr_map_cx_controls_location_ic.setSVGColor(mapView.color(R.color.font_normal))
      mapView.toast("No location providers…")
    }
  }

  /**
   * Holds the default action until toRouteOverview assigns its own.
   */
  var runOnDirectionStartOnce: () -> Unit = RunOnDirectionStartOnceAction
}
