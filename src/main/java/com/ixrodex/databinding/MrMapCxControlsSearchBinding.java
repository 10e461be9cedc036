/*
 * Holds direct references to the views of the mr_map_cx_controls_search layout, whose LinearLayout
 * root contains buttons, a placemark RecyclerView, a SwitchButton, an included address block and
 * several filter rows. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated view to bind. Both routes end in bind, which looks up all fifteen
 * child references by id and hands them to the private constructor. The resulting object never
 * changes after construction, and getRoot returns the LinearLayout that callers attach or set as
 * content.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
public final class MrMapCxControlsSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CButton mrMapCxControlsCalculate;

  @NonNull
  public final RecyclerView mrMapCxControlsPlacemarks;

  @NonNull
  public final FrameLayout mrMapCxControlsResetFilters;

  @NonNull
  public final CButton mrMapCxControlsResetFiltersBtn;

  @NonNull
  public final SwitchButton mrMapCxControlsSearchAccessible;

  /**
   * Wraps the views of the included address layout rather than a single view; bind builds it by
   * passing the included root to MrMapCxControlsAddressBinding.bind.
   */
  @NonNull
  public final MrMapCxControlsAddressBinding mrMapCxControlsSearchAddress;

  @NonNull
  public final TextView mrMapCxControlsSearchChooseMap;

  @NonNull
  public final LinearLayout mrMapCxControlsSearchFilters;

  @NonNull
  public final TextView mrMapCxControlsSearchFloor;

  @NonNull
  public final LinearLayout mrMapCxControlsSearchFloorLayout;

  @NonNull
  public final TextView mrMapCxControlsSearchGroup;

  @NonNull
  public final LinearLayout mrMapCxControlsSearchGroupLayout;

  @NonNull
  public final TextView mrMapCxControlsSearchShowFilters;

  @NonNull
  public final TextView mrMapCxControlsSearchType;

  @NonNull
  public final LinearLayout mrMapCxControlsSearchTypeLayout;

  private MrMapCxControlsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CButton mrMapCxControlsCalculate, @NonNull RecyclerView mrMapCxControlsPlacemarks,
      @NonNull FrameLayout mrMapCxControlsResetFilters,
      @NonNull CButton mrMapCxControlsResetFiltersBtn,
      @NonNull SwitchButton mrMapCxControlsSearchAccessible,
      @NonNull MrMapCxControlsAddressBinding mrMapCxControlsSearchAddress,
      @NonNull TextView mrMapCxControlsSearchChooseMap,
      @NonNull LinearLayout mrMapCxControlsSearchFilters,
      @NonNull TextView mrMapCxControlsSearchFloor,
      @NonNull LinearLayout mrMapCxControlsSearchFloorLayout,
      @NonNull TextView mrMapCxControlsSearchGroup,
      @NonNull LinearLayout mrMapCxControlsSearchGroupLayout,
      @NonNull TextView mrMapCxControlsSearchShowFilters,
      @NonNull TextView mrMapCxControlsSearchType,
      @NonNull LinearLayout mrMapCxControlsSearchTypeLayout) {
    this.rootView = rootView;
    this.mrMapCxControlsCalculate = mrMapCxControlsCalculate;
    this.mrMapCxControlsPlacemarks = mrMapCxControlsPlacemarks;
    this.mrMapCxControlsResetFilters = mrMapCxControlsResetFilters;
    this.mrMapCxControlsResetFiltersBtn = mrMapCxControlsResetFiltersBtn;
    this.mrMapCxControlsSearchAccessible = mrMapCxControlsSearchAccessible;
    this.mrMapCxControlsSearchAddress = mrMapCxControlsSearchAddress;
    this.mrMapCxControlsSearchChooseMap = mrMapCxControlsSearchChooseMap;
    this.mrMapCxControlsSearchFilters = mrMapCxControlsSearchFilters;
    this.mrMapCxControlsSearchFloor = mrMapCxControlsSearchFloor;
    this.mrMapCxControlsSearchFloorLayout = mrMapCxControlsSearchFloorLayout;
    this.mrMapCxControlsSearchGroup = mrMapCxControlsSearchGroup;
    this.mrMapCxControlsSearchGroupLayout = mrMapCxControlsSearchGroupLayout;
    this.mrMapCxControlsSearchShowFilters = mrMapCxControlsSearchShowFilters;
    this.mrMapCxControlsSearchType = mrMapCxControlsSearchType;
    this.mrMapCxControlsSearchTypeLayout = mrMapCxControlsSearchTypeLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the layout's root type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root then gets no layout parameters from a parent
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static MrMapCxControlsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies layout parameters;
   * attaching is done separately with addView when attachToParent is true, which therefore needs a
   * non-null parent, and the view tree is then handed to bind.
   */
  @NonNull
  public static MrMapCxControlsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_cx_controls_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order inside the labeled block. The
   * first lookup that returns null breaks out of the block with id still holding that view's id,
   * which skips the return and reaches the throw. For example, if the placemarks list is absent,
   * the calculate button is found, id is set to R.id.mr_map_cx_controls_placemarks, the null check
   * breaks, and the exception message ends with id/mr_map_cx_controls_placemarks.
   */
  @NonNull
  public static MrMapCxControlsSearchBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the last id that was tried.
    int id;
    missingId: {
      id = R.id.mr_map_cx_controls_calculate;
      CButton mrMapCxControlsCalculate = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsCalculate == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_placemarks;
      RecyclerView mrMapCxControlsPlacemarks = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsPlacemarks == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_reset_filters;
      FrameLayout mrMapCxControlsResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsResetFilters == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_reset_filters_btn;
      CButton mrMapCxControlsResetFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsResetFiltersBtn == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_accessible;
      SwitchButton mrMapCxControlsSearchAccessible = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchAccessible == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_address;
      View mrMapCxControlsSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchAddress == null) {
        break missingId;
      }
      // Built only after the included root is found; the nested binding reads its own children
      // from that subtree, so the address views are reached through this object rather than
      // through separate fields here.
      MrMapCxControlsAddressBinding binding_mrMapCxControlsSearchAddress = MrMapCxControlsAddressBinding.bind(mrMapCxControlsSearchAddress);

      id = R.id.mr_map_cx_controls_search_choose_map;
      TextView mrMapCxControlsSearchChooseMap = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchChooseMap == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_filters;
      LinearLayout mrMapCxControlsSearchFilters = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchFilters == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_floor;
      TextView mrMapCxControlsSearchFloor = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchFloor == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_floor_layout;
      LinearLayout mrMapCxControlsSearchFloorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchFloorLayout == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_group;
      TextView mrMapCxControlsSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchGroup == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_group_layout;
      LinearLayout mrMapCxControlsSearchGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchGroupLayout == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_show_filters;
      TextView mrMapCxControlsSearchShowFilters = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchShowFilters == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_type;
      TextView mrMapCxControlsSearchType = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchType == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_search_type_layout;
      LinearLayout mrMapCxControlsSearchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSearchTypeLayout == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind received the layout's root; any other view
      // type fails here with a ClassCastException even after every lookup succeeded.
      return new MrMapCxControlsSearchBinding((LinearLayout) rootView, mrMapCxControlsCalculate,
          mrMapCxControlsPlacemarks, mrMapCxControlsResetFilters, mrMapCxControlsResetFiltersBtn,
          mrMapCxControlsSearchAccessible, binding_mrMapCxControlsSearchAddress,
          mrMapCxControlsSearchChooseMap, mrMapCxControlsSearchFilters,
          mrMapCxControlsSearchFloor, mrMapCxControlsSearchFloorLayout,
          mrMapCxControlsSearchGroup, mrMapCxControlsSearchGroupLayout,
          mrMapCxControlsSearchShowFilters, mrMapCxControlsSearchType,
          mrMapCxControlsSearchTypeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
