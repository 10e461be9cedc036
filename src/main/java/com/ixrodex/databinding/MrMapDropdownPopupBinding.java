/*
 * Wraps the mr_map_dropdown_popup layout, a CardView root holding one RecyclerView, so callers get
 * both views without calling findViewById. The inflate overloads create the view tree and pass it
 * to bind, which requires the list to be present and otherwise throws an exception naming its id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MrMapDropdownPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView mrMapDropdownPopup;

  private MrMapDropdownPopupBinding(@NonNull CardView rootView,
      @NonNull RecyclerView mrMapDropdownPopup) {
    this.rootView = rootView;
    this.mrMapDropdownPopup = mrMapDropdownPopup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapDropdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapDropdownPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_dropdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup uses the same labeled-block pattern as the larger bindings. A null result
   * breaks to the throw with id set to R.id.mr_map_dropdown_popup, while a found list leads to the
   * cast of rootView to CardView.
   */
  @NonNull
  public static MrMapDropdownPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr_map_dropdown_popup;
      RecyclerView mrMapDropdownPopup = ViewBindings.findChildViewById(rootView, id);
      if (mrMapDropdownPopup == null) {
        break missingId;
      }

      return new MrMapDropdownPopupBinding((CardView) rootView, mrMapDropdownPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
