/*
 * Binds the mr_map_floors_dialog layout, whose ConstraintLayout root holds a close area, a floors
 * RecyclerView, a background view and a SlideLayout with a CardView container. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and then call bind.
 * bind fetches all five children by id in declaration order and fails with a NullPointerException
 * naming the first one that is missing. The finished binding only stores these references and
 * returns the ConstraintLayout from getRoot.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.layout.SlideLayout;

public final class MrMapFloorsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mrMapFloorsClose;

  @NonNull
  public final RecyclerView mrMapFloorsContainer;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and only checks that it is
   * present.
   */
  @NonNull
  public final View mrMapFloorsSlideBg;

  @NonNull
  public final CardView mrMapFloorsSlideContainer;

  @NonNull
  public final SlideLayout mrMapFloorsSlideLayout;

  private MrMapFloorsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mrMapFloorsClose, @NonNull RecyclerView mrMapFloorsContainer,
      @NonNull View mrMapFloorsSlideBg, @NonNull CardView mrMapFloorsSlideContainer,
      @NonNull SlideLayout mrMapFloorsSlideLayout) {
    this.rootView = rootView;
    this.mrMapFloorsClose = mrMapFloorsClose;
    this.mrMapFloorsContainer = mrMapFloorsContainer;
    this.mrMapFloorsSlideBg = mrMapFloorsSlideBg;
    this.mrMapFloorsSlideContainer = mrMapFloorsSlideContainer;
    this.mrMapFloorsSlideLayout = mrMapFloorsSlideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapFloorsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * the inflater call itself never attaches.
   */
  @NonNull
  public static MrMapFloorsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_floors_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run close, container, slide background, slide container, then slide layout, and id is
   * overwritten before each one. So a missing slide container, with the three earlier views
   * present, yields a message ending in id/mr_map_floors_slide_container.
   */
  @NonNull
  public static MrMapFloorsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr_map_floors_close;
      FrameLayout mrMapFloorsClose = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsClose == null) {
        break missingId;
      }

      id = R.id.mr_map_floors_container;
      RecyclerView mrMapFloorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsContainer == null) {
        break missingId;
      }

      id = R.id.mr_map_floors_slide_bg;
      View mrMapFloorsSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsSlideBg == null) {
        break missingId;
      }

      id = R.id.mr_map_floors_slide_container;
      CardView mrMapFloorsSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsSlideContainer == null) {
        break missingId;
      }

      id = R.id.mr_map_floors_slide_layout;
      SlideLayout mrMapFloorsSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsSlideLayout == null) {
        break missingId;
      }

      // The root cast assumes the view passed in is the layout's ConstraintLayout root.
      return new MrMapFloorsDialogBinding((ConstraintLayout) rootView, mrMapFloorsClose,
          mrMapFloorsContainer, mrMapFloorsSlideBg, mrMapFloorsSlideContainer,
          mrMapFloorsSlideLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
