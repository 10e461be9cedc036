/*
 * Holds direct references to the views of the spaces_checkin_dialog layout, so callers avoid
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or hands an already inflated view straight to bind. bind looks up each
 * required child by ID and stops at the first one that is absent, throwing with that view's
 * resource name. Otherwise it calls the private constructor, so every public field is set once and
 * is non-null. getRoot returns the CardView at the top of the layout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class SpacesCheckinDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to CardView only after all lookups
   * succeed, so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View buttonDismissDialog;

  @NonNull
  public final CButton spacesCheckinCancel;

  @NonNull
  public final CButton spacesCheckinConfirm;

  @NonNull
  public final TextView spacesCheckinRoomName;

  @NonNull
  public final TextView spacesCheckinStatus;

  @NonNull
  public final ImageView spacesCheckinStatusColor;

  @NonNull
  public final TextView spacesCheckinStatusDesc;

  private SpacesCheckinDialogBinding(@NonNull CardView rootView,
      @NonNull View buttonDismissDialog, @NonNull CButton spacesCheckinCancel,
      @NonNull CButton spacesCheckinConfirm, @NonNull TextView spacesCheckinRoomName,
      @NonNull TextView spacesCheckinStatus, @NonNull ImageView spacesCheckinStatusColor,
      @NonNull TextView spacesCheckinStatusDesc) {
    this.rootView = rootView;
    this.buttonDismissDialog = buttonDismissDialog;
    this.spacesCheckinCancel = spacesCheckinCancel;
    this.spacesCheckinConfirm = spacesCheckinConfirm;
    this.spacesCheckinRoomName = spacesCheckinRoomName;
    this.spacesCheckinStatus = spacesCheckinStatus;
    this.spacesCheckinStatusColor = spacesCheckinStatusColor;
    this.spacesCheckinStatusDesc = spacesCheckinStatusDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it build layout parameters for
    // root. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.spaces_checkin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesCheckinDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was not found. Lookups run in the order written, so with two missing views only
    // the earlier one is reported.
    missingId: {
      id = R.id.button_dismiss_dialog;
      View buttonDismissDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismissDialog == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_cancel;
      CButton spacesCheckinCancel = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinCancel == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_confirm;
      CButton spacesCheckinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinConfirm == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_room_name;
      TextView spacesCheckinRoomName = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinRoomName == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_status;
      TextView spacesCheckinStatus = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinStatus == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_status_color;
      ImageView spacesCheckinStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinStatusColor == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_status_desc;
      TextView spacesCheckinStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinStatusDesc == null) {
        break missingId;
      }

      return new SpacesCheckinDialogBinding((CardView) rootView, buttonDismissDialog,
          spacesCheckinCancel, spacesCheckinConfirm, spacesCheckinRoomName, spacesCheckinStatus,
          spacesCheckinStatusColor, spacesCheckinStatusDesc);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
