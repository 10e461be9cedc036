/*
 * Binds the mr_map_cx_controls layout: a ConstraintLayout root holding a floor TextView and card,
 * a legends card with five SVGImageColorView entries, and a location icon, card and ProgressBar.
 * It also holds a SlideLayout and an included banner bound as MrMapCxControlsBannerBinding.
 * inflate and MrMapControlsBinding.bind both end in bind, which makes the thirteen lookups in
 * order and throws on the first missing id. The banner's own bind runs in the middle of that
 * sequence, so errors inside the banner are reported before the slide layout is checked.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.layout.SlideLayout;

public final class MrMapCxControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mrMapCxControlsFloor;

  @NonNull
  public final CardView mrMapCxControlsFloorLayout;

  @NonNull
  public final CardView mrMapCxControlsLegends;

  /**
   * The five legend views are separate fields, one per numbered id, rather than a collection, so
   * each is found and checked on its own.
   */
  @NonNull
  public final SVGImageColorView mrMapCxControlsLegends1;

  @NonNull
  public final SVGImageColorView mrMapCxControlsLegends2;

  @NonNull
  public final SVGImageColorView mrMapCxControlsLegends3;

  @NonNull
  public final SVGImageColorView mrMapCxControlsLegends4;

  @NonNull
  public final SVGImageColorView mrMapCxControlsLegends5;

  @NonNull
  public final SVGImageColorView mrMapCxControlsLocationIc;

  @NonNull
  public final CardView mrMapCxControlsLocationLayout;

  /**
   * Held as found; bind leaves its visibility and progress as the layout defines them.
   */
  @NonNull
  public final ProgressBar mrMapCxControlsLocationLoading;

  /**
   * A nested binding, not a View; its root is the included CardView, and its children are resolved
   * by MrMapCxControlsBannerBinding.bind.
   */
  @NonNull
  public final MrMapCxControlsBannerBinding mrMapCxControlsRouteStepsBanner;

  @NonNull
  public final SlideLayout mrMapCxControlsSlideLayout;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private MrMapCxControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mrMapCxControlsFloor, @NonNull CardView mrMapCxControlsFloorLayout,
      @NonNull CardView mrMapCxControlsLegends,
      @NonNull SVGImageColorView mrMapCxControlsLegends1,
      @NonNull SVGImageColorView mrMapCxControlsLegends2,
      @NonNull SVGImageColorView mrMapCxControlsLegends3,
      @NonNull SVGImageColorView mrMapCxControlsLegends4,
      @NonNull SVGImageColorView mrMapCxControlsLegends5,
      @NonNull SVGImageColorView mrMapCxControlsLocationIc,
      @NonNull CardView mrMapCxControlsLocationLayout,
      @NonNull ProgressBar mrMapCxControlsLocationLoading,
      @NonNull MrMapCxControlsBannerBinding mrMapCxControlsRouteStepsBanner,
      @NonNull SlideLayout mrMapCxControlsSlideLayout) {
    this.rootView = rootView;
    this.mrMapCxControlsFloor = mrMapCxControlsFloor;
    this.mrMapCxControlsFloorLayout = mrMapCxControlsFloorLayout;
    this.mrMapCxControlsLegends = mrMapCxControlsLegends;
    this.mrMapCxControlsLegends1 = mrMapCxControlsLegends1;
    this.mrMapCxControlsLegends2 = mrMapCxControlsLegends2;
    this.mrMapCxControlsLegends3 = mrMapCxControlsLegends3;
    this.mrMapCxControlsLegends4 = mrMapCxControlsLegends4;
    this.mrMapCxControlsLegends5 = mrMapCxControlsLegends5;
    this.mrMapCxControlsLocationIc = mrMapCxControlsLocationIc;
    this.mrMapCxControlsLocationLayout = mrMapCxControlsLocationLayout;
    this.mrMapCxControlsLocationLoading = mrMapCxControlsLocationLoading;
    this.mrMapCxControlsRouteStepsBanner = mrMapCxControlsRouteStepsBanner;
    this.mrMapCxControlsSlideLayout = mrMapCxControlsSlideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static MrMapCxControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapCxControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does the attaching, so when
    // attachToParent is true parent has to be non-null.
    View root = inflater.inflate(R.layout.mr_map_cx_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapCxControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Because id is reassigned right before each lookup, the code after the block reads the id of
    // whichever lookup broke out. For example, it reads R.id.mr_map_cx_controls_legends_3 if the
    // first two legend entries exist but the third does not.
    missingId: {
      id = R.id.mr_map_cx_controls_floor;
      TextView mrMapCxControlsFloor = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsFloor == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_floor_layout;
      CardView mrMapCxControlsFloorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsFloorLayout == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends;
      CardView mrMapCxControlsLegends = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends_1;
      SVGImageColorView mrMapCxControlsLegends1 = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends1 == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends_2;
      SVGImageColorView mrMapCxControlsLegends2 = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends2 == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends_3;
      SVGImageColorView mrMapCxControlsLegends3 = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends3 == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends_4;
      SVGImageColorView mrMapCxControlsLegends4 = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends4 == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_legends_5;
      SVGImageColorView mrMapCxControlsLegends5 = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLegends5 == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_location_ic;
      SVGImageColorView mrMapCxControlsLocationIc = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLocationIc == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_location_layout;
      CardView mrMapCxControlsLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLocationLayout == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_location_loading;
      ProgressBar mrMapCxControlsLocationLoading = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsLocationLoading == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_route_steps_banner;
      // Found as a plain View because the nested binding, not this class, checks and casts it.
      View mrMapCxControlsRouteStepsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsRouteStepsBanner == null) {
        break missingId;
      }
      // If the banner is missing one of its five children, this call throws with that child's id,
      // and the slide layout below is never looked up.
      MrMapCxControlsBannerBinding binding_mrMapCxControlsRouteStepsBanner = MrMapCxControlsBannerBinding.bind(mrMapCxControlsRouteStepsBanner);

      id = R.id.mr_map_cx_controls_slide_layout;
      // The SlideLayout is the last lookup, so it is reported only when every earlier view,
      // including the banner's contents, was found.
      SlideLayout mrMapCxControlsSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsSlideLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after all lookups succeed.
      return new MrMapCxControlsBinding((ConstraintLayout) rootView, mrMapCxControlsFloor,
          mrMapCxControlsFloorLayout, mrMapCxControlsLegends, mrMapCxControlsLegends1,
          mrMapCxControlsLegends2, mrMapCxControlsLegends3, mrMapCxControlsLegends4,
          mrMapCxControlsLegends5, mrMapCxControlsLocationIc, mrMapCxControlsLocationLayout,
          mrMapCxControlsLocationLoading, binding_mrMapCxControlsRouteStepsBanner,
          mrMapCxControlsSlideLayout);
    }
    // A missing view is signalled with NullPointerException, its resource name appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
