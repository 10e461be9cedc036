/*
 * Holds the views of the mr_map_controls layout, rooted in a FrameLayout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads funnel into bind. bind finds
 * each required child by id, builds nested bindings for the two included control layouts, and
 * throws if any child is absent, so a returned instance always has every field set.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arubanetworks.meridian.views.MeridianLoader;
import com.ixrodex.R;

public final class MrMapControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built by MrMapCxControlsBinding.bind from the included container, so its own
   * views are already resolved when this field is set.
   */
  @NonNull
  public final MrMapCxControlsBinding mrMapCxControls;

  @NonNull
  public final MrMapSdkControlsBinding mrMapSdkControls;

  @NonNull
  public final MeridianLoader mrThinkingSpinner;

  @NonNull
  public final RelativeLayout mrThinkingSpinnerContainer;

  private MrMapControlsBinding(@NonNull FrameLayout rootView,
      @NonNull MrMapCxControlsBinding mrMapCxControls,
      @NonNull MrMapSdkControlsBinding mrMapSdkControls,
      @NonNull MeridianLoader mrThinkingSpinner,
      @NonNull RelativeLayout mrThinkingSpinnerContainer) {
    this.rootView = rootView;
    this.mrMapCxControls = mrMapCxControls;
    this.mrMapSdkControls = mrMapSdkControls;
    this.mrThinkingSpinner = mrThinkingSpinner;
    this.mrThinkingSpinnerContainer = mrThinkingSpinnerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params; the view is
    // attached by the explicit addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mr_map_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so after a break it names the first view not found;
    // later views are not checked.
    missingId: {
      id = R.id.mr_map_cx_controls;
      View mrMapCxControls = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControls == null) {
        break missingId;
      }
      MrMapCxControlsBinding binding_mrMapCxControls = MrMapCxControlsBinding.bind(mrMapCxControls);

      id = R.id.mr_map_sdk_controls;
      View mrMapSdkControls = ViewBindings.findChildViewById(rootView, id);
      if (mrMapSdkControls == null) {
        break missingId;
      }
      MrMapSdkControlsBinding binding_mrMapSdkControls = MrMapSdkControlsBinding.bind(mrMapSdkControls);

      id = R.id.mr_thinking_spinner;
      MeridianLoader mrThinkingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mrThinkingSpinner == null) {
        break missingId;
      }

      id = R.id.mr_thinking_spinner_container;
      RelativeLayout mrThinkingSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrThinkingSpinnerContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after every
      // lookup succeeded.
      return new MrMapControlsBinding((FrameLayout) rootView, binding_mrMapCxControls,
          binding_mrMapSdkControls, mrThinkingSpinner, mrThinkingSpinnerContainer);
    }
    // The numeric id becomes its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
