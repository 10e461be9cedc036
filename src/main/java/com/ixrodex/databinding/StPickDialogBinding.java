/*
 * Binds the st_pick_dialog layout, whose FrameLayout root must contain one RecyclerView with ID
 * st_pick_recycler_view. Both inflate methods end in bind, which either returns a binding holding
 * that list or throws naming the missing ID.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StPickDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stPickRecyclerView;

  private StPickDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView stPickRecyclerView) {
    this.rootView = rootView;
    this.stPickRecyclerView = stPickRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true. parent is only used for layout
    // parameters, and the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.st_pick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPickDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.st_pick_recycler_view;
      // findChildViewById searches the root's descendants, not the root itself, so the list must
      // sit below the FrameLayout rather than be it.
      RecyclerView stPickRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stPickRecyclerView == null) {
        break missingId;
      }

      return new StPickDialogBinding((FrameLayout) rootView, stPickRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
