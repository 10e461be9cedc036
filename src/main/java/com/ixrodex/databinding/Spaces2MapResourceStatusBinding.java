/*
 * View binding for a map status panel whose one required child is a LinearLayout. bind finds that
 * child by id. If the child is absent, bind throws a NullPointerException that names the resource;
 * otherwise it wraps the root, cast to LinearLayout, and the child.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2MapResourceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spaces2MapPanelDisabledTips;

  private Spaces2MapResourceStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout spaces2MapPanelDisabledTips) {
    this.rootView = rootView;
    this.spaces2MapPanelDisabledTips = spaces2MapPanelDisabledTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2MapResourceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2MapResourceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind gets the panel's own root; attaching with a
    // null parent throws.
    View root = inflater.inflate(R.layout.spaces2_map_resource_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2MapResourceStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break straight to the error, with id still set.
    missingId: {
      id = R.id.spaces2_map_panel_disabled_tips;
      LinearLayout spaces2MapPanelDisabledTips = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapPanelDisabledTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new Spaces2MapResourceStatusBinding((LinearLayout) rootView, spaces2MapPanelDisabledTips);
    }
    // Reports the missing view by its resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
