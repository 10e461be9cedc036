/*
 * Holds typed references to the views of the launch_splash layout, whose root is a FrameLayout.
 * Those views are two image views, a progress bar, a text view and two guidelines. Either inflate
 * method builds the layout and hands its root to bind. bind looks up every required child by ID
 * and either builds the holder or throws with the resource name of the first child it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class LaunchSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lenovoLoadingIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView mainIcIxrodex;

  @NonNull
  public final TextView poweredByThecxapp;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  /**
   * Only bind calls this, and only after every argument has been checked to be non-null.
   */
  private LaunchSplashBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lenovoLoadingIcon, @NonNull ProgressBar loadingBar,
      @NonNull ImageView mainIcIxrodex, @NonNull TextView poweredByThecxapp,
      @NonNull Guideline splashEnd, @NonNull Guideline splashStart) {
    this.rootView = rootView;
    this.lenovoLoadingIcon = lenovoLoadingIcon;
    this.loadingBar = loadingBar;
    this.mainIcIxrodex = mainIcIxrodex;
    this.poweredByThecxapp = poweredByThecxapp;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to parent without
    // attaching the view. addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.launch_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id naming the view
    // that failed, and since the lookups run in a fixed order, the first missing one is reported.
    missingId: {
      id = R.id.lenovo_loading_icon;
      ImageView lenovoLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (lenovoLoadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.main_ic_ixrodex;
      ImageView mainIcIxrodex = ViewBindings.findChildViewById(rootView, id);
      if (mainIcIxrodex == null) {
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

      // The root must itself be a FrameLayout; any other root type throws ClassCastException here.
      return new LaunchSplashBinding((FrameLayout) rootView, lenovoLoadingIcon, loadingBar,
          mainIcIxrodex, poweredByThecxapp, splashEnd, splashStart);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing progress
    // bar produces a message ending in id/loading_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
