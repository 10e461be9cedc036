/*
 * Collects the ten views of the mr_map_cx_controls_address layout under a ConstraintLayout root
 * into public final fields. inflate creates the layout and passes its root to bind. bind resolves
 * every id in declaration order and either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find. The from and to groups each have a
 * LinearLayout, a close ImageView, an icon and an EditText, though the to icon is an
 * SVGImageColorView while the from icon is a plain ImageView.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class MrMapCxControlsAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mrMapCxControlsAddressDots;

  @NonNull
  public final LinearLayout mrMapCxControlsAddressFrom;

  @NonNull
  public final ImageView mrMapCxControlsAddressFromClose;

  @NonNull
  public final ImageView mrMapCxControlsAddressFromIc;

  @NonNull
  public final EditText mrMapCxControlsAddressFromInput;

  @NonNull
  public final LinearLayout mrMapCxControlsAddressTo;

  @NonNull
  public final ImageView mrMapCxControlsAddressToClose;

  /**
   * Typed as SVGImageColorView, unlike the ImageView used for the from icon, so the layout must
   * declare that class under this id.
   */
  @NonNull
  public final SVGImageColorView mrMapCxControlsAddressToIc;

  @NonNull
  public final EditText mrMapCxControlsAddressToInput;

  @NonNull
  public final LinearLayout mrMapCxControlsGoogleMap;

  /**
   * Reached only through bind, after every argument has been checked for null.
   */
  private MrMapCxControlsAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mrMapCxControlsAddressDots,
      @NonNull LinearLayout mrMapCxControlsAddressFrom,
      @NonNull ImageView mrMapCxControlsAddressFromClose,
      @NonNull ImageView mrMapCxControlsAddressFromIc,
      @NonNull EditText mrMapCxControlsAddressFromInput,
      @NonNull LinearLayout mrMapCxControlsAddressTo,
      @NonNull ImageView mrMapCxControlsAddressToClose,
      @NonNull SVGImageColorView mrMapCxControlsAddressToIc,
      @NonNull EditText mrMapCxControlsAddressToInput,
      @NonNull LinearLayout mrMapCxControlsGoogleMap) {
    this.rootView = rootView;
    this.mrMapCxControlsAddressDots = mrMapCxControlsAddressDots;
    this.mrMapCxControlsAddressFrom = mrMapCxControlsAddressFrom;
    this.mrMapCxControlsAddressFromClose = mrMapCxControlsAddressFromClose;
    this.mrMapCxControlsAddressFromIc = mrMapCxControlsAddressFromIc;
    this.mrMapCxControlsAddressFromInput = mrMapCxControlsAddressFromInput;
    this.mrMapCxControlsAddressTo = mrMapCxControlsAddressTo;
    this.mrMapCxControlsAddressToClose = mrMapCxControlsAddressToClose;
    this.mrMapCxControlsAddressToIc = mrMapCxControlsAddressToIc;
    this.mrMapCxControlsAddressToInput = mrMapCxControlsAddressToInput;
    this.mrMapCxControlsGoogleMap = mrMapCxControlsGoogleMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are left to whoever
   * adds it later.
   */
  @NonNull
  public static MrMapCxControlsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapCxControlsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view joins parent only through addView
    // below, so parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.mr_map_cx_controls_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapCxControlsAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Worked case: if dots, from, from_close and from_ic resolve but from_input does not, id still
    // holds R.id.mr_map_cx_controls_address_from_input at the break, and that name reaches the
    // exception message.
    missingId: {
      id = R.id.mr_map_cx_controls_address_dots;
      // findChildViewById is generic, so the result is cast to the declared local type; a view of
      // another class under this id throws ClassCastException here rather than returning null.
      LinearLayout mrMapCxControlsAddressDots = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressDots == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_from;
      LinearLayout mrMapCxControlsAddressFrom = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressFrom == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_from_close;
      ImageView mrMapCxControlsAddressFromClose = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressFromClose == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_from_ic;
      ImageView mrMapCxControlsAddressFromIc = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressFromIc == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_from_input;
      // Both EditText fields are exposed as found; bind does not read or change their text.
      EditText mrMapCxControlsAddressFromInput = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressFromInput == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_to;
      LinearLayout mrMapCxControlsAddressTo = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressTo == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_to_close;
      ImageView mrMapCxControlsAddressToClose = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressToClose == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_to_ic;
      SVGImageColorView mrMapCxControlsAddressToIc = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressToIc == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_address_to_input;
      EditText mrMapCxControlsAddressToInput = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsAddressToInput == null) {
        break missingId;
      }

      id = R.id.mr_map_cx_controls_google_map;
      LinearLayout mrMapCxControlsGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (mrMapCxControlsGoogleMap == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new MrMapCxControlsAddressBinding((ConstraintLayout) rootView,
          mrMapCxControlsAddressDots, mrMapCxControlsAddressFrom, mrMapCxControlsAddressFromClose,
          mrMapCxControlsAddressFromIc, mrMapCxControlsAddressFromInput, mrMapCxControlsAddressTo,
          mrMapCxControlsAddressToClose, mrMapCxControlsAddressToIc, mrMapCxControlsAddressToInput,
          mrMapCxControlsGoogleMap);
    }
    // Reached only by a break, so id is always one of the ten ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
