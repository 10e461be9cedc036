/*
 * Binds universal_search_people_item: a ConstraintLayout root with an AvatarView, three TextViews
 * and three LinearLayouts, all found by ID. Callers use inflate to create and bind a fresh tree,
 * or bind to wrap one that already exists. bind resolves the seven views in a fixed order and
 * calls the private constructor only when all are present; otherwise it throws with the resource
 * name of the first absent view. The fields are final after construction, so a binding stays tied
 * to the tree it was made from.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class UniversalSearchPeopleItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the given view to ConstraintLayout at the return,
   * after all lookups, so a root of another type fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPeopleInformation;

  @NonNull
  public final AvatarView universalSearchPeopleAvatar;

  @NonNull
  public final TextView universalSearchPeopleDepartment;

  @NonNull
  public final TextView universalSearchPeopleEmail;

  @NonNull
  public final LinearLayout universalSearchPeopleFind;

  @NonNull
  public final TextView universalSearchPeopleName;

  @NonNull
  public final LinearLayout universalSearchPeopleProfile;

  private UniversalSearchPeopleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPeopleInformation,
      @NonNull AvatarView universalSearchPeopleAvatar,
      @NonNull TextView universalSearchPeopleDepartment,
      @NonNull TextView universalSearchPeopleEmail,
      @NonNull LinearLayout universalSearchPeopleFind, @NonNull TextView universalSearchPeopleName,
      @NonNull LinearLayout universalSearchPeopleProfile) {
    this.rootView = rootView;
    this.layoutPeopleInformation = layoutPeopleInformation;
    this.universalSearchPeopleAvatar = universalSearchPeopleAvatar;
    this.universalSearchPeopleDepartment = universalSearchPeopleDepartment;
    this.universalSearchPeopleEmail = universalSearchPeopleEmail;
    this.universalSearchPeopleFind = universalSearchPeopleFind;
    this.universalSearchPeopleName = universalSearchPeopleName;
    this.universalSearchPeopleProfile = universalSearchPeopleProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the new tree has no parent and gets no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the returned view is this layout's root, which bind
    // needs. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.universal_search_people_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchPeopleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the field declarations. Each one writes id first, so the
    // throw below can report exactly which lookup failed.
    missingId: {
      id = R.id.layout_people_information;
      LinearLayout layoutPeopleInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeopleInformation == null) {
        break missingId;
      }

      id = R.id.universal_search_people_avatar;
      AvatarView universalSearchPeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleAvatar == null) {
        break missingId;
      }

      id = R.id.universal_search_people_department;
      TextView universalSearchPeopleDepartment = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleDepartment == null) {
        break missingId;
      }

      id = R.id.universal_search_people_email;
      TextView universalSearchPeopleEmail = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleEmail == null) {
        break missingId;
      }

      id = R.id.universal_search_people_find;
      LinearLayout universalSearchPeopleFind = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleFind == null) {
        break missingId;
      }

      id = R.id.universal_search_people_name;
      TextView universalSearchPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleName == null) {
        break missingId;
      }

      id = R.id.universal_search_people_profile;
      LinearLayout universalSearchPeopleProfile = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleProfile == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what backs the @NonNull on
      // every public field.
      return new UniversalSearchPeopleItemBinding((ConstraintLayout) rootView,
          layoutPeopleInformation, universalSearchPeopleAvatar, universalSearchPeopleDepartment,
          universalSearchPeopleEmail, universalSearchPeopleFind, universalSearchPeopleName,
          universalSearchPeopleProfile);
    }
    // Example: if universal_search_people_email is absent, the first three lookups pass and the
    // break leaves id at R.id.universal_search_people_email, so the exception message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
