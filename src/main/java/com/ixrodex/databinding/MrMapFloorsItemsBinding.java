/*
 * Binds the mr_map_floors_items layout, a LinearLayout row holding a name TextView and an
 * ImageView. The inflate overloads inflate without attaching and pass the root to bind. bind finds
 * both children by id and throws an exception naming the first one that is missing; otherwise it
 * returns a binding whose final fields keep these two views together with the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MrMapFloorsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mrMapFloorsItemName;

  @NonNull
  public final ImageView mrMapFloorsItemSelected;

  private MrMapFloorsItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mrMapFloorsItemName, @NonNull ImageView mrMapFloorsItemSelected) {
    this.rootView = rootView;
    this.mrMapFloorsItemName = mrMapFloorsItemName;
    this.mrMapFloorsItemSelected = mrMapFloorsItemSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapFloorsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent, when given, supplies layout parameters; the root is
   * added only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static MrMapFloorsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_floors_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The name is looked up before the image, so a layout missing both reports
   * id/mr_map_floors_item_name; the image is checked only after the name is found.
   */
  @NonNull
  public static MrMapFloorsItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr_map_floors_item_name;
      TextView mrMapFloorsItemName = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsItemName == null) {
        break missingId;
      }

      id = R.id.mr_map_floors_item_selected;
      ImageView mrMapFloorsItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFloorsItemSelected == null) {
        break missingId;
      }

      return new MrMapFloorsItemsBinding((LinearLayout) rootView, mrMapFloorsItemName,
          mrMapFloorsItemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
