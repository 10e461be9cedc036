/*
 * Wraps one search result row layout (R.layout.mr_map_search_item), holding its two TextViews, its
 * ImageView and its LinearLayout root. Callers either inflate the layout through inflate, which
 * then calls bind, or call bind on a row view they already have. bind checks the three ids in
 * order and constructs the object only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class MrMapSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapSearchListItem;

  @NonNull
  public final TextView mapSearchListItemState;

  @NonNull
  public final ImageView mapSearchListItemStateIcon;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private MrMapSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mapSearchListItem, @NonNull TextView mapSearchListItemState,
      @NonNull ImageView mapSearchListItemStateIcon) {
    this.rootView = rootView;
    this.mapSearchListItem = mapSearchListItem;
    this.mapSearchListItemState = mapSearchListItemState;
    this.mapSearchListItemStateIcon = mapSearchListItemStateIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_* attributes unapplied, so a list adapter
    // usually needs the three-argument overload with its parent.
    return inflate(inflater, null, false);
  }

  /**
   * Passing the list's parent with attachToParent false gives the row proper layout params without
   * adding it to the parent, which is how list adapters commonly inflate rows.
   */
  @NonNull
  public static MrMapSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block jumps to the error path, where id still names the lookup that
    // failed.
    missingId: {
      id = R.id.map_search_list_item;
      TextView mapSearchListItem = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchListItem == null) {
        break missingId;
      }

      id = R.id.map_search_list_item_state;
      // Both TextViews are found by id alone, so swapping the two ids in the layout would go
      // undetected here.
      TextView mapSearchListItemState = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchListItemState == null) {
        break missingId;
      }

      id = R.id.map_search_list_item_state_icon;
      ImageView mapSearchListItemStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchListItemStateIcon == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, matching getRoot.
      return new MrMapSearchItemBinding((LinearLayout) rootView, mapSearchListItem,
          mapSearchListItemState, mapSearchListItemStateIcon);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.ixrodex:id/map_search_list_item_state_icon" when the icon is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
