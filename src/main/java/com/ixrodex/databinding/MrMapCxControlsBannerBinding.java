/*
 * Wraps the mr_map_cx_controls_banner layout, whose root is a CardView, exposing three
 * SVGImageColorView views, a RecyclerView and an inner CardView. inflate builds the view tree, and
 * bind resolves the five ids in order, throwing with the resource name of the first one missing.
 * MrMapCxControlsBinding.bind calls bind directly on an already inflated included view, so this
 * binding is also created without inflate.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class MrMapCxControlsBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the outer CardView, distinct from mrMapCxControlsRouteStepsBg,
   * which is a child found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SVGImageColorView mrMapCxControlsRouteDown;

  @NonNull
  public final SVGImageColorView mrMapCxControlsRouteForward;

  @NonNull
  public final SVGImageColorView mrMapCxControlsRoutePrevious;

  /**
   * Exposed unconfigured; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mrMapCxControlsRouteSteps;

  @NonNull
  public final CardView mrMapCxControlsRouteStepsBg;

  private MrMapCxControlsBannerBinding(@NonNull CardView rootView,
      @NonNull SVGImageColorView mrMapCxControlsRouteDown,
      @NonNull SVGImageColorView mrMapCxControlsRouteForward,
      @NonNull SVGImageColorView mrMapCxControlsRoutePrevious,
      @NonNull RecyclerView mrMapCxControlsRouteSteps,
      @NonNull CardView mrMapCxControlsRouteStepsBg) {
    this.rootView = rootView;
    this.mrMapCxControlsRouteDown = mrMapCxControlsRouteDown;
    this.mrMapCxControlsRouteForward = mrMapCxControlsRouteForward;
    this.mrMapCxControlsRoutePrevious = mrMapCxControlsRoutePrevious;
    this.mrMapCxControlsRouteSteps = mrMapCxControlsRouteSteps;
    this.mrMapCxControlsRouteStepsBg = mrMapCxControlsRouteStepsBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapCxControlsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches; addView does that when
   * attachToParent is true, so parent cannot be null then.
   */
  @NonNull
  public static MrMapCxControlsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_cx_controls_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapCxControlsBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order: down, forward, previous, steps, steps_bg. With all three icons
    // present but steps missing, the break leaves id at R.id.mr_map_cx_controls_route_steps.
    missingId: {
      id = R.id.mr_map_cx_controls_route_down;
      SVGImageColorView mrMapCxControlsRouteDown = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRouteDown == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_route_forward;
      SVGImageColorView mrMapCxControlsRouteForward = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRouteForward == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_route_previous;
      SVGImageColorView mrMapCxControlsRoutePrevious = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRoutePrevious == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_route_steps;
      RecyclerView mrMapCxControlsRouteSteps = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRouteSteps == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_route_steps_bg;
      CardView mrMapCxControlsRouteStepsBg = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRouteStepsBg == null) {
        break missingId;
      }

      // The root is cast to CardView, so a banner layout rooted in another type fails here even
      // when all five children exist.
      return new MrMapCxControlsBannerBinding((CardView) rootView, mrMapCxControlsRouteDown,
          mrMapCxControlsRouteForward, mrMapCxControlsRoutePrevious, mrMapCxControlsRouteSteps,
          mrMapCxControlsRouteStepsBg);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
