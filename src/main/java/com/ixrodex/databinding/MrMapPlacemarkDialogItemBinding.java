/*
 * Holds typed references to the two child views of the single placemark dialog item layout
 * (R.layout.mr_map_placemark_dialog_item) and to its LinearLayout root. inflate inflates the
 * layout and calls bind, and bind checks both ids in turn, building the object only when both are
 * present and otherwise throwing a NullPointerException that names the missing id.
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
import com.melvetix.widget.SVGImageColorView;

public final class MrMapPlacemarkDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mrMapPlacemarkDialogItem;

  @NonNull
  public final SVGImageColorView mrMapPlacemarkDialogItemDot;

  /**
   * Private; instances come only from bind, which passes both child views after null checks.
   */
  private MrMapPlacemarkDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mrMapPlacemarkDialogItem,
      @NonNull SVGImageColorView mrMapPlacemarkDialogItemDot) {
    this.rootView = rootView;
    this.mrMapPlacemarkDialogItem = mrMapPlacemarkDialogItem;
    this.mrMapPlacemarkDialogItemDot = mrMapPlacemarkDialogItemDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapPlacemarkDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapPlacemarkDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done afterwards with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mr_map_placemark_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapPlacemarkDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the error path, where id still
    // holds the id that failed.
    missingId: {
      id = R.id.mr_map_placemark_dialog_item;
      TextView mrMapPlacemarkDialogItem = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkDialogItem == null) {
        break missingId;
      }

      id = R.id.mr_map_placemark_dialog_item_dot;
      // The dot view is checked second, so when both ids are absent the error names
      // mr_map_placemark_dialog_item.
      SVGImageColorView mrMapPlacemarkDialogItemDot = ViewBindings.findChildViewById(rootView, id);
      if (mrMapPlacemarkDialogItemDot == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new MrMapPlacemarkDialogItemBinding((LinearLayout) rootView,
          mrMapPlacemarkDialogItem, mrMapPlacemarkDialogItemDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
