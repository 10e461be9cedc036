/*
 * Wraps the placemark dialog layout (R.layout.mr_map_placemark_dialog), holding typed references
 * to its twelve named child views and its FrameLayout root. Callers either use inflate, which
 * inflates the layout and hands the result to bind, or call bind on a view that is already
 * inflated. bind looks up every id in a fixed order and builds the object only after all of them
 * are found, so no public field is ever null. The first id that cannot be found stops the lookup
 * and raises a NullPointerException that names it. All fields are final and set once, by the
 * private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.layout.SlideLayout;

public final class MrMapPlacemarkDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; bind casts the view it receives to
   * FrameLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mrMapPlacemarkAdditions;

  @NonNull
  public final CButton mrMapPlacemarkBookIt;

  @NonNull
  public final CButton mrMapPlacemarkBookStatus;

  @NonNull
  public final ProgressBar mrMapPlacemarkBookStatusLoading;

  @NonNull
  public final LinearLayout mrMapPlacemarkClose;

  @NonNull
  public final CardView mrMapPlacemarkContainer;

  @NonNull
  public final CButton mrMapPlacemarkDirection;

  @NonNull
  public final ImageLoader mrMapPlacemarkImage;

  @NonNull
  public final ConstraintLayout mrMapPlacemarkImageLayout;

  @NonNull
  public final TextView mrMapPlacemarkName;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View mrMapPlacemarkSlideBg;

  @NonNull
  public final SlideLayout mrMapPlacemarkSlideLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each argument only after
   * checking that it is non-null.
   */
  private MrMapPlacemarkDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mrMapPlacemarkAdditions, @NonNull CButton mrMapPlacemarkBookIt,
      @NonNull CButton mrMapPlacemarkBookStatus,
      @NonNull ProgressBar mrMapPlacemarkBookStatusLoading,
      @NonNull LinearLayout mrMapPlacemarkClose, @NonNull CardView mrMapPlacemarkContainer,
      @NonNull CButton mrMapPlacemarkDirection, @NonNull ImageLoader mrMapPlacemarkImage,
      @NonNull ConstraintLayout mrMapPlacemarkImageLayout, @NonNull TextView mrMapPlacemarkName,
      @NonNull View mrMapPlacemarkSlideBg, @NonNull SlideLayout mrMapPlacemarkSlideLayout) {
    this.rootView = rootView;
    this.mrMapPlacemarkAdditions = mrMapPlacemarkAdditions;
    this.mrMapPlacemarkBookIt = mrMapPlacemarkBookIt;
    this.mrMapPlacemarkBookStatus = mrMapPlacemarkBookStatus;
    this.mrMapPlacemarkBookStatusLoading = mrMapPlacemarkBookStatusLoading;
    this.mrMapPlacemarkClose = mrMapPlacemarkClose;
    this.mrMapPlacemarkContainer = mrMapPlacemarkContainer;
    this.mrMapPlacemarkDirection = mrMapPlacemarkDirection;
    this.mrMapPlacemarkImage = mrMapPlacemarkImage;
    this.mrMapPlacemarkImageLayout = mrMapPlacemarkImageLayout;
    this.mrMapPlacemarkName = mrMapPlacemarkName;
    this.mrMapPlacemarkSlideBg = mrMapPlacemarkSlideBg;
    this.mrMapPlacemarkSlideLayout = mrMapPlacemarkSlideLayout;
  }

  /**
   * Returns the same FrameLayout that bind received, narrowing the View return type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes in the XML are not resolved against
   * any container; callers that add the root to a view later may have to set layout params
   * themselves.
   */
  @NonNull
  public static MrMapPlacemarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params suited to it; attaching
   * happens separately through addView, and attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static MrMapPlacemarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_placemark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root (a FrameLayout) or a view whose descendants carry all
   * twelve ids.
   */
  @NonNull
  public static MrMapPlacemarkDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Every break jumps past the return to the error path below; only a run in which all twelve
    // lookups succeed reaches the constructor.
    missingId: {
      id = R.id.mr_map_placemark_additions;
      // The result takes the type of the variable it is assigned to; a view with this id but of
      // another type fails with ClassCastException here, not with the missing-view error.
      LinearLayout mrMapPlacemarkAdditions = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkAdditions == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_book_it;
      CButton mrMapPlacemarkBookIt = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkBookIt == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_book_status;
      CButton mrMapPlacemarkBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkBookStatus == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_book_status_loading;
      ProgressBar mrMapPlacemarkBookStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkBookStatusLoading == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_close;
      LinearLayout mrMapPlacemarkClose = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkClose == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_container;
      CardView mrMapPlacemarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkContainer == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_direction;
      CButton mrMapPlacemarkDirection = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkDirection == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_image;
      ImageLoader mrMapPlacemarkImage = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkImage == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_image_layout;
      ConstraintLayout mrMapPlacemarkImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkImageLayout == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_name;
      TextView mrMapPlacemarkName = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkName == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_slide_bg;
      View mrMapPlacemarkSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkSlideBg == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_slide_layout;
      SlideLayout mrMapPlacemarkSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkSlideLayout == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout, which the rootView field and
      // getRoot both expect.
      return new MrMapPlacemarkDialogBinding((FrameLayout) rootView, mrMapPlacemarkAdditions,
          mrMapPlacemarkBookIt, mrMapPlacemarkBookStatus, mrMapPlacemarkBookStatusLoading,
          mrMapPlacemarkClose, mrMapPlacemarkContainer, mrMapPlacemarkDirection,
          mrMapPlacemarkImage, mrMapPlacemarkImageLayout, mrMapPlacemarkName,
          mrMapPlacemarkSlideBg, mrMapPlacemarkSlideLayout);
    }
    // getResourceName returns the package:type/entry form, so if mr_map_placemark_name were absent
    // the message would end with "com.ixrodex:id/mr_map_placemark_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views later in the order are never looked up once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
