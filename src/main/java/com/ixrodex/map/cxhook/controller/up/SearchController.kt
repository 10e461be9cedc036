/*
 * Runs the search panel of the map controls sheet: on render it swaps the search view into the
 * upper container, loads placemarks into the result list and wires the close, choose-on-map,
 * result pick and accessible-routes controls. Building, floor and type dropdowns store their picks
 * in selectedGroup, selectedMap and selectedType. Each pick clears the narrower picks and calls
 * filterPlacemarks, which asks the view model for placemarks again and reloads the list. Keyword
 * changes from the base class take the same path. The three callbacks are read only when their
 * events fire, so they can be assigned before or after render.
 */
package com.ixrodex.map.cxhook.controller.up

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arubanetworks.meridian.maps.MapView
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.cxhook.controller.AddressController
import com.ixrodex.map.entity.MapGroup
import com.ixrodex.map.entity.MapInfo
import com.ixrodex.map.entity.Placemark
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.map.search.MRSearchAdapter
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter
import com.melvetix.widget.popup.animHeightShow
import com.kyleduo.switchbutton.SwitchButton

open class SearchController(
  val fragment: MRMapFragment,
  view: SlideLayout,
  viewModel: MRControlVM,
  val isCalculate: Boolean,
) : AddressController(view, viewModel, true) {


  /**
   * Created on first use and kept for the controller's lifetime, so the initial load and every
   * later filter pass write into the same list.
   */
  private val placemarkAdapter by lazy { MRSearchAdapter() }
  protected var onItemClick: (Placemark) -> Unit = {}
  var onCloseClick: (View) -> Unit = {}
  var onChooseOnMap: (Boolean) -> Unit = {}

  override fun render() {
    super.render()
    // The search view is looked up again from the sheet on each render; render sets up the search
    // panel from scratch.
    val targetView = view.findView<View>(R.id.mr_map_cx_controls_search)
    val upContainer = view.findView<FrameLayout>(R.id.mr_map_cx_controls_sticker_up_container)
    upContainer.switch(targetView)
    view.findView<SVGImageColorView>(R.id.mr_map_cx_controls_container_close).visible()
      .onClick { onCloseClick(it) }


    view.findView<RecyclerView>(R.id.mr_map_cx_controls_placemarks)
      .layoutManager = LinearLayoutManager(view.context)
    view.findView<RecyclerView>(R.id.mr_map_cx_controls_placemarks).adapter = placemarkAdapter
    view.findView<TextView>(R.id.mr_map_cx_controls_search_choose_map).onClick {
      // isFromInput is nullable, and null counts as the from field here.
      onChooseOnMap(isFromInput != false)
    }
    // A null isFromInput fills neither address field, though onItemClick still runs. This differs
    // from the choose-on-map button above, which treats null as the from field.
    placemarkAdapter.onItemClick = {
      onItemClick(it)
      if (isFromInput == true) {
        targetView.findView<EditText>(R.id.mr_map_cx_controls_address_from_input).apply {
          setText(it.name.orEmpty())
          // Puts the cursor after the inserted name; a null text gives position 0.
          setSelection(text?.length ?: 0)
        }
      }
      if (isFromInput == false) {
        targetView.findView<EditText>(R.id.mr_map_cx_controls_address_to_input).apply {
          setText(it.name.orEmpty())
          setSelection(text?.length ?: 0)
        }
      }
    }
    // The switch starts from the stored accessible-routes setting, and each toggle writes the new
    // value straight back through MapView.
    targetView.findView<SwitchButton>(R.id.mr_map_cx_controls_search_accessible)
      .setChecked(MapView.isAccessible(view.context))
    targetView.findView<SwitchButton>(R.id.mr_map_cx_controls_search_accessible)
      .setOnCheckedChangeListener { _, isChecked ->
        MapView.setAccessibleRoutes(
          view.context,
          isChecked
        )
      }

    renderFilters()
    fragment.popupLoading()
    viewModel.getPlacemarks(fragment.viewLifecycleOwner) { placemarks ->
      fragment.dismissLoading()
      // A null or empty result keeps whatever the list already showed and only shows a toast, so
      // an earlier filtered list stays visible.
      if (placemarks.isNullOrEmpty()) {
        fragment.requireContext().toast("Error")
        return@getPlacemarks
      }
      placemarkAdapter.setData(placemarks)
    }


  }

  /**
   * The keyword argument is not used here; filterPlacemarks reads the current value from
   * keywordObserver.
   */
  override fun onKeywordUpdate(keyword: String) {
    filterPlacemarks()
  }

  override fun getAddressView(): View {
    return view.findView(R.id.mr_map_cx_controls_search_address)
  }

  private fun renderFilters() {
    val targetView = view.findView<View>(R.id.mr_map_cx_controls_search)
    // Clearing all three picks makes filterPlacemarks fall through to the keyword match, and
    // updateResetFilterStyle then disables this button.
    targetView.findView<CButton>(R.id.mr_map_cx_controls_reset_filters_btn).onClick {
      targetView.findView<TextView>(R.id.mr_map_cx_controls_search_group).text = ""
      targetView.findView<TextView>(R.id.mr_map_cx_controls_search_floor).text = ""
      targetView.findView<TextView>(R.id.mr_map_cx_controls_search_type).text = ""
      selectedGroup = null
      selectedMap = null
      selectedType = null
      filterPlacemarks()
      updateResetFilterStyle(targetView)
    }
    // The labels are filled from the stored picks, so filters chosen before a re-render still
    // show.
    targetView.findView<TextView>(R.id.mr_map_cx_controls_search_group).text =
      selectedGroup?.groupName.orEmpty()
    targetView.findView<TextView>(R.id.mr_map_cx_controls_search_floor).text =
      selectedMap?.name.orEmpty()
    targetView.findView<TextView>(R.id.mr_map_cx_controls_search_type).text =
      selectedType?.second.orEmpty()
    updateResetFilterStyle(targetView)


    // Measure the collapsible sections once while invisible, then hide them
    if (filtersItemsHeight == 0) {
      targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).visible()
      targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).alpha = 0f
      // measuredHeight is read just before the first draw, after layout, and the section is then
      // hidden. The height stays in the field, so later renders skip this step.
      targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).doOnPreDraw {
        filtersItemsHeight =
          targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).measuredHeight
        targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).gone()
      }
    } else {
      // The section starts collapsed on every render, which matches the "Show filters" label set
      // below.
      targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).gone()
    }

    if (resetButtonHeight == 0) {
      targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).visible()
      targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).alpha = 0f
      targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).doOnPreDraw {
        resetButtonHeight =
          targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).measuredHeight
        targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).gone()
      }
    } else {
      targetView.findView<FrameLayout>(R.id.mr_map_cx_controls_reset_filters).gone()
    }



    targetView.findView<TextView>(R.id.mr_map_cx_controls_search_show_filters).text = "Show filters"

    // These locals are captured by the toggle listener. Each call gets the animator from the
    // previous toggle and the returned one is kept for the next, so quick repeated taps work on
    // the same pair.
    var filtersAnimation: ValueAnimator? = null
    var resetAnimator: ValueAnimator? = null
    targetView.findView<TextView>(R.id.mr_map_cx_controls_search_show_filters).onClick {
      // Visibility alone picks the direction, so the label text is always set again to match.
      if (targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_filters).isVisible) {
        targetView.findView<TextView>(R.id.mr_map_cx_controls_search_show_filters).text =
          "Show filters"
        filtersAnimation = targetView.findView<LinearLayout>(
          R.id.mr_map_cx_controls_search_filters
        ).animHeightHide(filtersAnimation, filtersItemsHeight)
        resetAnimator = targetView.findView<FrameLayout>(
          R.id.mr_map_cx_controls_reset_filters
        ).animHeightHide(resetAnimator, resetButtonHeight)
      } else {
        targetView.findView<TextView>(R.id.mr_map_cx_controls_search_show_filters).text =
          "Hide filters"
        filtersAnimation = targetView.findView<LinearLayout>(
          R.id.mr_map_cx_controls_search_filters
        ).animHeightShow(filtersAnimation, filtersItemsHeight)
        resetAnimator = targetView.findView<FrameLayout>(
          R.id.mr_map_cx_controls_reset_filters
        ).animHeightShow(resetAnimator, resetButtonHeight)
      }
    }

    targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_group_layout).onClick {
      viewModel.getBuildings(fragment.viewLifecycleOwner) { groups ->
        if (groups.isNullOrEmpty()) return@getBuildings
        val adapter = TickAdapter<MapGroup>(false)
          .label { it.groupName }
        adapter.setData(groups)
        // Tick marks are matched by groupId rather than by object, so the current pick is still
        // ticked after the view model returns new MapGroup instances.
        adapter.select { it.groupId == selectedGroup?.groupId }
        val window = dropdown(
          adapter,
          targetView.findView(R.id.mr_map_cx_controls_search_group_layout)
        )
        adapter.onItemClickListener { _, entity, _ ->
          adapter.select(entity)
          selectedGroup = entity
          // Floors and types belong to a building, so picking a building clears both along with
          // their labels.
          selectedMap = null
          selectedType = null
          targetView.findView<TextView>(R.id.mr_map_cx_controls_search_group).text =
            selectedGroup?.groupName
          targetView.findView<TextView>(R.id.mr_map_cx_controls_search_floor).text = ""
          targetView.findView<TextView>(R.id.mr_map_cx_controls_search_type).text = ""
          filterPlacemarks()
          updateResetFilterStyle(targetView)
          window.dismiss()
        }
      }
    }
    targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_floor_layout).onClick {
      // Floors come from the selected building's maps, so this dropdown needs a building first; an
      // empty maps list shows its own toast.
      if (selectedGroup == null) {
        fragment.requireContext().toast("Please select a building first")
        return@onClick
      }
      val maps = selectedGroup?.maps
      if (maps.isNullOrEmpty()) {
        fragment.requireContext().toast("Not available floors")
        return@onClick
      }
      val adapter = TickAdapter<MapInfo>(false)
        .label { it.name }
      adapter.setData(maps)
      adapter.select { it.id == selectedMap?.id }
      val window = dropdown(adapter, targetView.findView(R.id.mr_map_cx_controls_search_floor_layout))
      adapter.onItemClickListener { _, entity, _ ->
        adapter.select(entity)
        selectedMap = entity
        // Picking a floor clears only the type and keeps the building.
        selectedType = null
        targetView.findView<TextView>(R.id.mr_map_cx_controls_search_floor).text = selectedMap?.name
        targetView.findView<TextView>(R.id.mr_map_cx_controls_search_type).text = ""
        filterPlacemarks()
        updateResetFilterStyle(targetView)
        window.dismiss()
      }
    }

    targetView.findView<LinearLayout>(R.id.mr_map_cx_controls_search_type_layout).onClick {
      viewModel.getPlacemarks(fragment.viewLifecycleOwner) {
        val dataMap = hashMapOf<String, String>()
        it?.forEach { v ->
          if (selectedMap?.id.isNullOrEmpty().not() && v.map != selectedMap!!.id) return@forEach
          val typeK = v.type
          if (typeK.isNullOrEmpty()) return@forEach
          val typeV = v.type_name
          if (typeV.isNullOrEmpty()) return@forEach
          // Types sharing a key merge into one row, and the name read last wins. If no placemark
          // has both type and type_name, the dropdown opens with no rows.
          dataMap[typeK] = typeV
        }
        val adapter = TickAdapter<Pair<String, String>>(false)
          .label { it.second }
        // HashMap does not keep insertion order, so the row order of this dropdown is not fixed.
        adapter.setData(dataMap.toList())
        adapter.select {
          it.first == selectedType?.first
        }
        val window = dropdown(adapter, targetView.findView(R.id.mr_map_cx_controls_search_type_layout))
        adapter.onItemClickListener { _, entity, _ ->
          adapter.select(entity)
          selectedType = entity
          targetView.findView<TextView>(R.id.mr_map_cx_controls_search_type).text = selectedType?.second
          filterPlacemarks()
          updateResetFilterStyle(targetView)
          window.dismiss()
        }
      }
    }
  }

  /**
   * These picks are kept on the instance, not in the view, so they survive a new render.
   * filtersItemsHeight and resetButtonHeight use 0 to mean "not measured yet".
   */
  internal var selectedGroup: MapGroup? = null
  internal var selectedMap: MapInfo? = null
  internal var selectedType: Pair<String, String>? = null
  internal var filtersItemsHeight = 0;
  internal var resetButtonHeight = 0;

  /**
   * The reset button is active only while at least one of the three picks is set.
   */
  internal fun updateResetFilterStyle(targetView: View) {
    if (selectedGroup == null && selectedMap == null && selectedType == null) {
      targetView.findView<CButton>(R.id.mr_map_cx_controls_reset_filters_btn).setReversal(true)
      targetView.findView<CButton>(R.id.mr_map_cx_controls_reset_filters_btn).isEnabled = false
    } else {
      targetView.findView<CButton>(R.id.mr_map_cx_controls_reset_filters_btn).setReversal(false)
      targetView.findView<CButton>(R.id.mr_map_cx_controls_reset_filters_btn).isEnabled = true
    }
  }

  internal fun <T> dropdown(adapter: TickAdapter<T>, attachView: View): PopupWindow {
    val layout = view.context.inflate(
      R.layout.mr_map_dropdown_popup,
      null,
      false
    )
    layout.findView<RecyclerView>(R.id.mr_map_dropdown_popup).layoutManager =
      LinearLayoutManager(view.context)
    layout.findView<RecyclerView>(R.id.mr_map_dropdown_popup).adapter = adapter
    // The popup takes the anchor's measured width, so the anchor must already be laid out; the
    // click handlers that call this run after layout.
    val window = DropdownPopup(view.context).setWidth(attachView.measuredWidth).build(layout)
    window.showAsDropDown(attachView, 0, 0, Gravity.START)
    // The anchor's measured width is also passed to the opening animation.
    window.animHeightShow(attachView.measuredWidth)
    // The window is returned so that the item listeners set up after this call can dismiss it once
    // a row is picked.
    return window
  }

  // The most specific selected filter wins; without filters the keyword is matched against the name
  internal fun filterPlacemarks() {
    // Each pass asks the view model for placemarks again and filters the result, so the filters
    // never stack on an already filtered list.
    viewModel.getPlacemarks(fragment.viewLifecycleOwner) {
      val list = it?.filter { p ->
        if (selectedType?.first.isNullOrEmpty()
            .not()
        ) return@filter p.type == selectedType?.first
        if (selectedMap?.id.isNullOrEmpty().not()) return@filter p.map == selectedMap?.id
        // A building whose maps list is null or empty does not filter; the check falls through to
        // the keyword match.
        if (selectedGroup?.maps.isNullOrEmpty()
            .not()
        ) return@filter selectedGroup?.maps?.any { mp ->
          mp.id == p.map
        } == true
        // The match is case-insensitive, and an empty keyword matches every placemark, including
        // those with no name.
        return@filter p.name.orEmpty().contains(keywordObserver.get(), true)
      }
      placemarkAdapter.setData(list.toArrayList())
    }
  }

}
