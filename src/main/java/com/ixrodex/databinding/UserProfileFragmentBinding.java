/*
 * Holds typed references to the views of a screen whose root is a LinearLayout. Four of those
 * views are included sub-layouts, and they are exposed as their own binding objects rather than as
 * plain views. inflate builds the tree from the layout resource and hands it to bind. bind looks
 * up each of the twenty-three required children in a fixed order, stops at the first one that is
 * absent, and reports its resource name in a NullPointerException. When every lookup succeeds, the
 * private constructor stores the results in public final fields that the owner reads for the life
 * of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.title.TitleBar;

public final class UserProfileFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendeeBtnLayoutPlus;

  @NonNull
  public final CButton btnEditPreference1;

  @NonNull
  public final CButton btnEditPreference2;

  @NonNull
  public final CButton btnEditProfile1;

  @NonNull
  public final CButton btnEditProfile2;

  @NonNull
  public final TextView btnFollowers;

  @NonNull
  public final CButton btnLinkedin;

  @NonNull
  public final LinearLayout edtOneBtnStyle;

  @NonNull
  public final LinearLayout edtTwoBtnStyle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Not a view but the binding of an included layout. The views inside it are reached through this
   * object's own fields, and the same holds for the other three fields typed as bindings.
   */
  @NonNull
  public final UserPatchAdditionalInfoBinding userAdditionalInfo;

  @NonNull
  public final View userAdditionalInfoLine;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final View userBiographyLine;

  @NonNull
  public final TextView userCompany;

  @NonNull
  public final ImageView userIconLinkedin;

  @NonNull
  public final UserPatchAttributesBinding userPatchAttributes;

  @NonNull
  public final View userPatchAttributesLine;

  @NonNull
  public final UserPatchInformationBinding userPatchInformation;

  @NonNull
  public final UserPatchOrganizationalStructureBinding userPatchOrganizationalStructure;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final TextView username;

  /**
   * Takes references that are already validated. bind is its only caller, so no argument is
   * checked here.
   */
  private UserProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendeeBtnLayoutPlus, @NonNull CButton btnEditPreference1,
      @NonNull CButton btnEditPreference2, @NonNull CButton btnEditProfile1,
      @NonNull CButton btnEditProfile2, @NonNull TextView btnFollowers, @NonNull CButton btnLinkedin,
      @NonNull LinearLayout edtOneBtnStyle, @NonNull LinearLayout edtTwoBtnStyle,
      @NonNull TitleBar titleBar, @NonNull UserPatchAdditionalInfoBinding userAdditionalInfo,
      @NonNull View userAdditionalInfoLine, @NonNull AvatarView userAvatar,
      @NonNull TextView userBio, @NonNull View userBiographyLine, @NonNull TextView userCompany,
      @NonNull ImageView userIconLinkedin, @NonNull UserPatchAttributesBinding userPatchAttributes,
      @NonNull View userPatchAttributesLine,
      @NonNull UserPatchInformationBinding userPatchInformation,
      @NonNull UserPatchOrganizationalStructureBinding userPatchOrganizationalStructure,
      @NonNull TextView userTitle, @NonNull TextView username) {
    this.rootView = rootView;
    this.attendeeBtnLayoutPlus = attendeeBtnLayoutPlus;
    this.btnEditPreference1 = btnEditPreference1;
    this.btnEditPreference2 = btnEditPreference2;
    this.btnEditProfile1 = btnEditProfile1;
    this.btnEditProfile2 = btnEditProfile2;
    this.btnFollowers = btnFollowers;
    this.btnLinkedin = btnLinkedin;
    this.edtOneBtnStyle = edtOneBtnStyle;
    this.edtTwoBtnStyle = edtTwoBtnStyle;
    this.titleBar = titleBar;
    this.userAdditionalInfo = userAdditionalInfo;
    this.userAdditionalInfoLine = userAdditionalInfoLine;
    this.userAvatar = userAvatar;
    this.userBio = userBio;
    this.userBiographyLine = userBiographyLine;
    this.userCompany = userCompany;
    this.userIconLinkedin = userIconLinkedin;
    this.userPatchAttributes = userPatchAttributes;
    this.userPatchAttributesLine = userPatchAttributesLine;
    this.userPatchInformation = userPatchInformation;
    this.userPatchOrganizationalStructure = userPatchOrganizationalStructure;
    this.userTitle = userTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching.
    // Attaching is done by the explicit addView, so the value passed to bind is always the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.user_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFragmentBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so its value at a break names the failing view. For example, if
    // btn_followers is absent, the five earlier lookups have passed, id holds R.id.btn_followers
    // when control leaves the block, and the exception names that entry.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first one
      // reached is reported.
      id = R.id.attendee_btn_layout_plus;
      RecyclerView attendeeBtnLayoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnLayoutPlus == null) {
        break missingId;
      }

      id = R.id.btn_edit_preference_1;
      CButton btnEditPreference1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPreference1 == null) {
        break missingId;
      }

      id = R.id.btn_edit_preference_2;
      CButton btnEditPreference2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPreference2 == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile_1;
      CButton btnEditProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile1 == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile_2;
      CButton btnEditProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile2 == null) {
        break missingId;
      }

      id = R.id.btn_followers;
      TextView btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.btn_linkedin;
      CButton btnLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkedin == null) {
        break missingId;
      }

      id = R.id.edt_one_btn_style;
      LinearLayout edtOneBtnStyle = ViewBindings.findChildViewById(rootView, id);
      if (edtOneBtnStyle == null) {
        break missingId;
      }

      id = R.id.edt_two_btn_style;
      LinearLayout edtTwoBtnStyle = ViewBindings.findChildViewById(rootView, id);
      if (edtTwoBtnStyle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_additional_info;
      // The included layout is first found as a plain View and then wrapped by its own binding
      // class. The wrapping happens right after the null check, so it runs only when the view
      // exists and before any later lookup.
      View userAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfo == null) {
        break missingId;
      }
      // The constructor receives and stores this sub-binding, not the raw view.
      UserPatchAdditionalInfoBinding binding_userAdditionalInfo = UserPatchAdditionalInfoBinding.bind(userAdditionalInfo);

      id = R.id.user_additional_info_line;
      View userAdditionalInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfoLine == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_bio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.user_biography_line;
      View userBiographyLine = ViewBindings.findChildViewById(rootView, id);
      if (userBiographyLine == null) {
        break missingId;
      }

      id = R.id.user_company;
      TextView userCompany = ViewBindings.findChildViewById(rootView, id);
      if (userCompany == null) {
        break missingId;
      }

      id = R.id.user_icon_linkedin;
      ImageView userIconLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (userIconLinkedin == null) {
        break missingId;
      }

      id = R.id.user_patch_attributes;
      View userPatchAttributes = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributes == null) {
        break missingId;
      }
      // Same pattern as the additional-info include: the found view is converted into its binding
      // immediately after its null check.
      UserPatchAttributesBinding binding_userPatchAttributes = UserPatchAttributesBinding.bind(userPatchAttributes);

      id = R.id.user_patch_attributes_line;
      View userPatchAttributesLine = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributesLine == null) {
        break missingId;
      }

      id = R.id.user_patch_information;
      View userPatchInformation = ViewBindings.findChildViewById(rootView, id);
      if (userPatchInformation == null) {
        break missingId;
      }
      // Converted into its own binding in the same way, and only after the lookup succeeded.
      UserPatchInformationBinding binding_userPatchInformation = UserPatchInformationBinding.bind(userPatchInformation);

      id = R.id.user_patch_organizational_structure;
      View userPatchOrganizationalStructure = ViewBindings.findChildViewById(rootView, id);
      if (userPatchOrganizationalStructure == null) {
        break missingId;
      }
      // The last of the four includes, wrapped the same way before the remaining two text lookups
      // run.
      UserPatchOrganizationalStructureBinding binding_userPatchOrganizationalStructure = UserPatchOrganizationalStructureBinding.bind(userPatchOrganizationalStructure);

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. Casting the root throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new UserProfileFragmentBinding((LinearLayout) rootView, attendeeBtnLayoutPlus,
          btnEditPreference1, btnEditPreference2, btnEditProfile1, btnEditProfile2, btnFollowers,
          btnLinkedin, edtOneBtnStyle, edtTwoBtnStyle, titleBar, binding_userAdditionalInfo,
          userAdditionalInfoLine, userAvatar, userBio, userBiographyLine, userCompany,
          userIconLinkedin, binding_userPatchAttributes, userPatchAttributesLine,
          binding_userPatchInformation, binding_userPatchOrganizationalStructure, userTitle,
          username);
    }
    // Converts the id of the first missing view into its package:type/entry resource name, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
