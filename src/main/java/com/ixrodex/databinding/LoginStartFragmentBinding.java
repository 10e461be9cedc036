/*
 * Holds typed references to the views of the login_start_fragment layout, which has a
 * ConstraintLayout root. Those views are a CButton, an image view, two text views and two
 * guidelines. The inflate overloads create the layout and pass its root to bind. bind resolves all
 * six children by ID and either returns a holder whose fields are never null or throws naming the
 * first missing view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class LoginStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CButton btnStart;

  @NonNull
  public final ImageView lenovoLoadingIcon;

  @NonNull
  public final TextView poweredByThecxapp;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only way to obtain an instance with verified references.
   */
  private LoginStartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CButton btnStart, @NonNull ImageView lenovoLoadingIcon,
      @NonNull TextView poweredByThecxapp, @NonNull Guideline splashEnd,
      @NonNull Guideline splashStart, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.lenovoLoadingIcon = lenovoLoadingIcon;
    this.poweredByThecxapp = poweredByThecxapp;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, now typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LoginStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that only the explicit addView attaches. A null parent
    // combined with true would fail at addView.
    View root = inflater.inflate(R.layout.login_start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first. On the first null result the break skips the
    // constructor call, and id still identifies the absent view for the message below.
    missingId: {
      id = R.id.btn_start;
      CButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.lenovo_loading_icon;
      ImageView lenovoLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (lenovoLoadingIcon == null) {
        break missingId;
      }

      id = R.id.powered_by_thecxapp;
      TextView poweredByThecxapp = ViewBindings.findChildViewById(rootView, id);
      if (poweredByThecxapp == null) {
        break missingId;
      }

      id = R.id.splash_end;
      Guideline splashEnd = ViewBindings.findChildViewById(rootView, id);
      if (splashEnd == null) {
        break missingId;
      }

      id = R.id.splash_start;
      Guideline splashStart = ViewBindings.findChildViewById(rootView, id);
      if (splashStart == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new LoginStartFragmentBinding((ConstraintLayout) rootView, btnStart, lenovoLoadingIcon,
          poweredByThecxapp, splashEnd, splashStart, textView);
    }
    // Turns the numeric ID into its resource name. For example, a missing button gives a message
    // ending in id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
