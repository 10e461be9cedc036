/*
 * View binding for a header with two LinearLayout groups, each holding a TextView label. bind
 * looks up the four children by id inside a labelled block. If any child is missing, it breaks out
 * and throws a NullPointerException that names the resource of the id that failed. On success it
 * returns the holder, with the root cast to LinearLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2BuildFloorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderBuild;

  @NonNull
  public final TextView spaces2BuildFloorHeaderBuildLabel;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderFloor;

  @NonNull
  public final TextView spaces2BuildFloorHeaderFloorLabel;

  private Spaces2BuildFloorHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout spaces2BuildFloorHeaderBuild, @NonNull TextView spaces2BuildFloorHeaderBuildLabel, @NonNull LinearLayout spaces2BuildFloorHeaderFloor, @NonNull TextView spaces2BuildFloorHeaderFloorLabel) {
    this.rootView = rootView;
    this.spaces2BuildFloorHeaderBuild = spaces2BuildFloorHeaderBuild;
    this.spaces2BuildFloorHeaderBuildLabel = spaces2BuildFloorHeaderBuildLabel;
    this.spaces2BuildFloorHeaderFloor = spaces2BuildFloorHeaderFloor;
    this.spaces2BuildFloorHeaderFloorLabel = spaces2BuildFloorHeaderFloorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached, with no parent, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind always receives the header's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.spaces2_build_floor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the block, so after a break it still holds the id being looked up when the
    // lookup failed.
    int id;
    // Lookups run in order and stop at the first missing view: if the floor group is absent, id
    // holds spaces2_build_floor_header_floor, and the labels after it are never searched.
    missingId: {
      id = R.id.spaces2_build_floor_header_build;
      LinearLayout spaces2BuildFloorHeaderBuild = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderBuild == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_build_label;
      TextView spaces2BuildFloorHeaderBuildLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderBuildLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_floor;
      LinearLayout spaces2BuildFloorHeaderFloor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderFloor == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_floor_label;
      TextView spaces2BuildFloorHeaderFloorLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderFloorLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new Spaces2BuildFloorHeaderBinding((LinearLayout) rootView, spaces2BuildFloorHeaderBuild, spaces2BuildFloorHeaderBuildLabel, spaces2BuildFloorHeaderFloor, spaces2BuildFloorHeaderFloorLabel);
    }
    // Turns the failing id into its resource name, so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
