/*
 * Wraps the map controls layout (R.layout.mr_map_sdk_controls), exposing its nineteen child views,
 * among them Meridian MapButton, MapCallout, MapLabel and DirectionsControl widgets, together with
 * its RelativeLayout root. The flow matches the other bindings: inflate inflates the layout and
 * passes the root to bind, while bind can also be called directly on a view that is already
 * inflated. bind resolves the ids in a fixed order, keeping the current one in a local, and
 * constructs the object only when all nineteen are found, so every public field is non-null. The
 * first missing id ends the lookup with a NullPointerException that carries that id's resource
 * name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arubanetworks.meridian.maps.MapButton;
import com.arubanetworks.meridian.maps.MapCallout;
import com.arubanetworks.meridian.maps.MapLabel;
import com.arubanetworks.meridian.maps.directions.DirectionsControl;
import com.ixrodex.R;

public final class MrMapSdkControlsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the received view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapButton mrAccessibleButton;

  /**
   * The banner container and the button and text fields that follow are looked up independently by
   * id, so the binding does not check that the two are actually inside the container.
   */
  @NonNull
  public final LinearLayout mrBannerMessage;

  @NonNull
  public final Button mrBannerMessageButton;

  @NonNull
  public final TextView mrBannerMessageText;

  /**
   * DirectionsControl comes from the Meridian maps library, so this binding needs that library
   * available at runtime.
   */
  @NonNull
  public final DirectionsControl mrDirectionsControl;

  @NonNull
  public final Button mrDirectionsEndRouteButton;

  @NonNull
  public final LinearLayout mrDirectionsLabelContainer;

  /**
   * Typed only as a RelativeLayout, so any behaviour beyond that class has to come from code that
   * uses the field.
   */
  @NonNull
  public final RelativeLayout mrLevelsControl;

  @NonNull
  public final ImageView mrLocationButton;

  @NonNull
  public final RelativeLayout mrLocationButtonContainer;

  @NonNull
  public final ProgressBar mrLocationButtonLoading;

  @NonNull
  public final MapCallout mrMapCallout;

  @NonNull
  public final TextView mrMapDebugInfo;

  /**
   * Shares the MapLabel type with mrMapLabel; the two are told apart only by their ids.
   */
  @NonNull
  public final MapLabel mrMapDebugmode;

  @NonNull
  public final MapLabel mrMapLabel;

  @NonNull
  public final RelativeLayout mrMapLabelContainer;

  @NonNull
  public final ImageView mrMapWatermark;

  @NonNull
  public final MapButton mrOverviewButton;

  @NonNull
  public final Button mrRouteOverviewButton;

  /**
   * Private; bind is the only caller, and it passes all nineteen views only after each one has
   * passed its null check.
   */
  private MrMapSdkControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull MapButton mrAccessibleButton, @NonNull LinearLayout mrBannerMessage,
      @NonNull Button mrBannerMessageButton, @NonNull TextView mrBannerMessageText,
      @NonNull DirectionsControl mrDirectionsControl,
      @NonNull Button mrDirectionsEndRouteButton,
      @NonNull LinearLayout mrDirectionsLabelContainer, @NonNull RelativeLayout mrLevelsControl,
      @NonNull ImageView mrLocationButton, @NonNull RelativeLayout mrLocationButtonContainer,
      @NonNull ProgressBar mrLocationButtonLoading, @NonNull MapCallout mrMapCallout,
      @NonNull TextView mrMapDebugInfo, @NonNull MapLabel mrMapDebugmode, @NonNull MapLabel mrMapLabel,
      @NonNull RelativeLayout mrMapLabelContainer, @NonNull ImageView mrMapWatermark,
      @NonNull MapButton mrOverviewButton, @NonNull Button mrRouteOverviewButton) {
    this.rootView = rootView;
    this.mrAccessibleButton = mrAccessibleButton;
    this.mrBannerMessage = mrBannerMessage;
    this.mrBannerMessageButton = mrBannerMessageButton;
    this.mrBannerMessageText = mrBannerMessageText;
    this.mrDirectionsControl = mrDirectionsControl;
    this.mrDirectionsEndRouteButton = mrDirectionsEndRouteButton;
    this.mrDirectionsLabelContainer = mrDirectionsLabelContainer;
    this.mrLevelsControl = mrLevelsControl;
    this.mrLocationButton = mrLocationButton;
    this.mrLocationButtonContainer = mrLocationButtonContainer;
    this.mrLocationButtonLoading = mrLocationButtonLoading;
    this.mrMapCallout = mrMapCallout;
    this.mrMapDebugInfo = mrMapDebugInfo;
    this.mrMapDebugmode = mrMapDebugmode;
    this.mrMapLabel = mrMapLabel;
    this.mrMapLabelContainer = mrMapLabelContainer;
    this.mrMapWatermark = mrMapWatermark;
    this.mrOverviewButton = mrOverviewButton;
    this.mrRouteOverviewButton = mrRouteOverviewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapSdkControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied, so a caller adding the
    // root to a container later may need to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapSdkControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; passing false here and calling
    // addView below keeps attaching under the caller's control, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mr_map_sdk_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so lookups happen in
    // the same way in both cases.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants include all nineteen ids; a view of the
   * wrong type under one of them fails with ClassCastException at its assignment.
   */
  @NonNull
  public static MrMapSdkControlsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once a break occurs it identifies the view that was not
    // found.
    int id;
    // A labeled block stands in for nineteen separate throw sites: any break falls through to the
    // one error path after the block.
    missingId: {
      id = R.id.mr_accessible_button;
      // findChildViewById searches the views below rootView; a null result means no view in that
      // subtree has this id.
      MapButton mrAccessibleButton = ViewBindings.findChildViewById(rootView, id);
      if (mrAccessibleButton == null) {
        break missingId;
      }

      id = R.id.mr_banner_message;
      LinearLayout mrBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (mrBannerMessage == null) {
        break missingId;
      }

      id = R.id.mr_banner_message_button;
      Button mrBannerMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (mrBannerMessageButton == null) {
        break missingId;
      }

      id = R.id.mr_banner_message_text;
      TextView mrBannerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (mrBannerMessageText == null) {
        break missingId;
      }

      id = R.id.mr_directions_control;
      DirectionsControl mrDirectionsControl = ViewBindings.findChildViewById(rootView, id);
      if (mrDirectionsControl == null) {
        break missingId;
      }

      id = R.id.mr_directions_end_route_button;
      Button mrDirectionsEndRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mrDirectionsEndRouteButton == null) {
        break missingId;
      }

      id = R.id.mr_directions_label_container;
      LinearLayout mrDirectionsLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrDirectionsLabelContainer == null) {
        break missingId;
      }

      id = R.id.mr_levels_control;
      RelativeLayout mrLevelsControl = ViewBindings.findChildViewById(rootView, id);
      if (mrLevelsControl == null) {
        break missingId;
      }

      id = R.id.mr_location_button;
      ImageView mrLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mrLocationButton == null) {
        break missingId;
      }

      id = R.id.mr_location_button_container;
      RelativeLayout mrLocationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrLocationButtonContainer == null) {
        break missingId;
      }

      id = R.id.mr_location_button_loading;
      ProgressBar mrLocationButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (mrLocationButtonLoading == null) {
        break missingId;
      }

      // The lookup order decides which id gets reported: if both mr_map_callout and mr_map_label
      // were absent, the error would name mr_map_callout because it is checked first.
      id = R.id.mr_map_callout;
      MapCallout mrMapCallout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCallout == null) {
        break missingId;
      }

      id = R.id.mr_map_debug_info;
      TextView mrMapDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (mrMapDebugInfo == null) {
        break missingId;
      }

      id = R.id.mr_map_debugmode;
      MapLabel mrMapDebugmode = ViewBindings.findChildViewById(rootView, id);
      if (mrMapDebugmode == null) {
        break missingId;
      }

      id = R.id.mr_map_label;
      MapLabel mrMapLabel = ViewBindings.findChildViewById(rootView, id);
      if (mrMapLabel == null) {
        break missingId;
      }

      id = R.id.mr_map_label_container;
      RelativeLayout mrMapLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrMapLabelContainer == null) {
        break missingId;
      }

      id = R.id.mr_map_watermark;
      ImageView mrMapWatermark = ViewBindings.findChildViewById(rootView, id);
      if (mrMapWatermark == null) {
        break missingId;
      }

      id = R.id.mr_overview_button;
      MapButton mrOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (mrOverviewButton == null) {
        break missingId;
      }

      id = R.id.mr_route_overview_button;
      Button mrRouteOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (mrRouteOverviewButton == null) {
        break missingId;
      }

      // This return is reached only after all nineteen checks pass, which is what makes the
      // non-null field annotations hold.
      return new MrMapSdkControlsBinding((RelativeLayout) rootView, mrAccessibleButton,
          mrBannerMessage, mrBannerMessageButton, mrBannerMessageText, mrDirectionsControl,
          mrDirectionsEndRouteButton, mrDirectionsLabelContainer, mrLevelsControl, mrLocationButton,
          mrLocationButtonContainer, mrLocationButtonLoading, mrMapCallout, mrMapDebugInfo,
          mrMapDebugmode, mrMapLabel, mrMapLabelContainer, mrMapWatermark, mrOverviewButton,
          mrRouteOverviewButton);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.ixrodex:id/mr_map_watermark" when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an inflation error, is what callers see for a layout that does
    // not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
