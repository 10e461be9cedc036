/*
 * View binding for a layout whose root is a LinearLayout with no child views bound. inflate
 * creates the view detached, attaches it only on request, and wraps it through bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class UserPatchOrganizationalStructureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserPatchOrganizationalStructureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPatchOrganizationalStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPatchOrganizationalStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_patch_organizational_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPatchOrganizationalStructureBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and a null would survive the cast, so it is refused here
    // rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new UserPatchOrganizationalStructureBinding((LinearLayout) rootView);
  }
}
