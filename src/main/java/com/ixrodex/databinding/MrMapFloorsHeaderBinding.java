/*
 * Binds the mr_map_floors_header layout, whose root is itself a TextView with no child views to
 * look up, so the binding holds nothing but that root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class MrMapFloorsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MrMapFloorsHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapFloorsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapFloorsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_floors_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are an explicit null test, which throws a
   * NullPointerException with the message rootView, and the cast to TextView, which fails for any
   * other view type.
   */
  @NonNull
  public static MrMapFloorsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MrMapFloorsHeaderBinding((TextView) rootView);
  }
}
