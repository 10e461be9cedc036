/*
 * Binds the st_sub_list_label_item layout: a LinearLayoutCompat root holding an ImageView and two
 * TextViews. bind resolves the three children by ID and reuses the root itself as the stSubList
 * field, so getRoot and stSubList return the same object. A missing child makes bind throw a
 * NullPointerException carrying its resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubListLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView stDropdownIc;

  @NonNull
  public final TextView stLabelName;

  /**
   * Same object as rootView; bind fills it with a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayoutCompat stSubList;

  @NonNull
  public final TextView stSubTvStar;

  private StSubListLabelItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView stDropdownIc, @NonNull TextView stLabelName,
      @NonNull LinearLayoutCompat stSubList, @NonNull TextView stSubTvStar) {
    this.rootView = rootView;
    this.stDropdownIc = stDropdownIc;
    this.stLabelName = stLabelName;
    this.stSubList = stSubList;
    this.stSubTvStar = stSubTvStar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubListLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubListLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_sub_list_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubListLabelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.st_dropdown_ic;
      ImageView stDropdownIc = ViewBindings.findChildViewById(rootView, id);
      if (stDropdownIc == null) {
        break missingId;
      }

      id = R.id.st_label_name;
      TextView stLabelName = ViewBindings.findChildViewById(rootView, id);
      if (stLabelName == null) {
        break missingId;
      }

      // There is no lookup and no null check, because the root is the view for this field and
      // findChildViewById does not match the root itself. id still holds st_label_name here, which
      // is harmless because no break can happen before id is reassigned.
      LinearLayoutCompat stSubList = (LinearLayoutCompat) rootView;

      id = R.id.st_sub_tv_star;
      TextView stSubTvStar = ViewBindings.findChildViewById(rootView, id);
      if (stSubTvStar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as stSubList.
      return new StSubListLabelItemBinding((LinearLayoutCompat) rootView, stDropdownIc, stLabelName,
          stSubList, stSubTvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
