/*
 * Binds the spaces2_map_fragment layout, rooted at a ConstraintLayout, exposing plain views, a
 * ViewStub and two child views wrapped in their own binding classes. bind finds each child by id,
 * and for those two children it calls the nested class's bind at once. A child missing inside
 * either of them therefore fails there, with the nested class's message. The root is also exposed
 * as spaces2MapFragment without any lookup.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2MapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the child found at spaces2_build_floor_header; that child's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final Spaces2BuildFloorHeaderBinding spaces2BuildFloorHeader;

  @NonNull
  public final FrameLayout spaces2MapContainer;

  @NonNull
  public final TextView spaces2MapCover;

  /**
   * Same object as rootView, because bind assigns the cast root here, so getRoot() and this field
   * return one view.
   */
  @NonNull
  public final ConstraintLayout spaces2MapFragment;

  @NonNull
  public final Spaces2MapResourceStatusBinding spaces2MapResourceStatus;

  /**
   * Holds the stub itself; once inflated, a ViewStub removes itself from its parent, so this field
   * then points at a detached stub and the new view must be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub spaces2MapSlideContainer;

  private Spaces2MapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spaces2BuildFloorHeaderBinding spaces2BuildFloorHeader,
      @NonNull FrameLayout spaces2MapContainer, @NonNull TextView spaces2MapCover,
      @NonNull ConstraintLayout spaces2MapFragment,
      @NonNull Spaces2MapResourceStatusBinding spaces2MapResourceStatus,
      @NonNull ViewStub spaces2MapSlideContainer) {
    this.rootView = rootView;
    this.spaces2BuildFloorHeader = spaces2BuildFloorHeader;
    this.spaces2MapContainer = spaces2MapContainer;
    this.spaces2MapCover = spaces2MapCover;
    this.spaces2MapFragment = spaces2MapFragment;
    this.spaces2MapResourceStatus = spaces2MapResourceStatus;
    this.spaces2MapSlideContainer = spaces2MapSlideContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2MapFragmentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.spaces2_build_floor_header;
      View spaces2BuildFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if it throws, the other children of
      // this layout are never checked.
      Spaces2BuildFloorHeaderBinding binding_spaces2BuildFloorHeader = Spaces2BuildFloorHeaderBinding.bind(spaces2BuildFloorHeader);

      id = R.id.spaces2_map_container;
      FrameLayout spaces2MapContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_map_cover;
      TextView spaces2MapCover = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapCover == null) {
        break missingId;
      }

      // Taken directly from rootView with no lookup, so it can never trigger a break, and id still
      // holds spaces2_map_cover at this point.
      ConstraintLayout spaces2MapFragment = (ConstraintLayout) rootView;

      id = R.id.spaces2_map_resource_status;
      View spaces2MapResourceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapResourceStatus == null) {
        break missingId;
      }
      // Same pattern as the header: the nested class checks its own children, and a missing one
      // ends this bind with its exception.
      Spaces2MapResourceStatusBinding binding_spaces2MapResourceStatus = Spaces2MapResourceStatusBinding.bind(spaces2MapResourceStatus);

      id = R.id.spaces2_map_slide_container;
      // This lookup finds the stub only while it has not been inflated; binding a tree after the
      // stub was inflated breaks here with spaces2_map_slide_container.
      ViewStub spaces2MapSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapSlideContainer == null) {
        break missingId;
      }

      return new Spaces2MapFragmentBinding((ConstraintLayout) rootView,
          binding_spaces2BuildFloorHeader, spaces2MapContainer, spaces2MapCover, spaces2MapFragment,
          binding_spaces2MapResourceStatus, spaces2MapSlideContainer);
    }
    // Names the missing id from the break in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
