/*
 * Holds typed references to six views inside a list-item layout whose root is a ConstraintLayout,
 * so callers can reach them without repeated lookups. Callers get an instance either from inflate,
 * which builds the view tree from the layout resource and then binds it, or from bind on a tree
 * that is already inflated. Both paths end in bind, which checks every required view and calls the
 * private constructor only when all six are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class UniversalSearchSpaces2ItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout universalSearchSpaces2Find;

  @NonNull
  public final ImageView universalSearchSpaces2Image;

  @NonNull
  public final SVGImageColorView universalSearchSpaces2ImageRemote;

  @NonNull
  public final TextView universalSearchSpaces2Location;

  @NonNull
  public final LinearLayout universalSearchSpaces2Schedule;

  @NonNull
  public final TextView universalSearchSpaces2Title;

  /**
   * Only bind calls this, and only after every argument has been found non-null, so each public
   * field is set once and is never null.
   */
  private UniversalSearchSpaces2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout universalSearchSpaces2Find, @NonNull ImageView universalSearchSpaces2Image,
      @NonNull SVGImageColorView universalSearchSpaces2ImageRemote,
      @NonNull TextView universalSearchSpaces2Location,
      @NonNull LinearLayout universalSearchSpaces2Schedule, @NonNull TextView universalSearchSpaces2Title) {
    this.rootView = rootView;
    this.universalSearchSpaces2Find = universalSearchSpaces2Find;
    this.universalSearchSpaces2Image = universalSearchSpaces2Image;
    this.universalSearchSpaces2ImageRemote = universalSearchSpaces2ImageRemote;
    this.universalSearchSpaces2Location = universalSearchSpaces2Location;
    this.universalSearchSpaces2Schedule = universalSearchSpaces2Schedule;
    this.universalSearchSpaces2Title = universalSearchSpaces2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchSpaces2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchSpaces2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching, when asked for, is done by the addView below, so bind always receives
    // the item root rather than the parent.
    View root = inflater.inflate(R.layout.universal_search_spaces2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchSpaces2ItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the labeled
    // block, id holds the view that was missing.
    int id;
    missingId: {
      id = R.id.universal_search_spaces2_find;
      LinearLayout universalSearchSpaces2Find = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Find == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_image;
      ImageView universalSearchSpaces2Image = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Image == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_image_remote;
      SVGImageColorView universalSearchSpaces2ImageRemote = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2ImageRemote == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_location;
      TextView universalSearchSpaces2Location = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Location == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_schedule;
      LinearLayout universalSearchSpaces2Schedule = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Schedule == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_title;
      TextView universalSearchSpaces2Title = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new UniversalSearchSpaces2ItemBinding((ConstraintLayout) rootView,
          universalSearchSpaces2Find, universalSearchSpaces2Image, universalSearchSpaces2ImageRemote,
          universalSearchSpaces2Location, universalSearchSpaces2Schedule, universalSearchSpaces2Title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error names
    // the missing view's resource entry instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
