/*
 * Binds the views of the spaces2_reservation_edit_fragment layout to typed, final fields, so a
 * fragment can reach them without its own findViewById calls. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root to bind directly. bind looks up each required id under the root in a fixed order and stops
 * at the first one not found, throwing with that id's resource name. Only when all 55 are found
 * does it call the private constructor, so every instance holds non-null references, and getRoot
 * returns the ConstraintLayout the lookups ran against.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;

/**
 * Holds one reference per required view plus the root. All fields are final and set once in the
 * constructor, so the binding reflects the view tree as it was at bind time and never looks
 * anything up again. Implementing ViewBinding lets generic code obtain the root through getRoot
 * without knowing this class.
 */
public final class Spaces2ReservationEditFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spaces2ReservationEditAddition1;

  /**
   * CButton is a project widget class; the layout element for this id must be of a compatible
   * class, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final CButton spaces2ReservationEditBack;

  @NonNull
  public final LinearLayout spaces2ReservationEditBookFor;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditBookForIcon;

  @NonNull
  public final TextView spaces2ReservationEditBookForLabel;

  /**
   * Typed as plain View, so only the base View API is available through it and the layout may use
   * any view class for this id.
   */
  @NonNull
  public final View spaces2ReservationEditBookForLine;

  @NonNull
  public final TextView spaces2ReservationEditBookForValue;

  @NonNull
  public final LinearLayout spaces2ReservationEditButtons;

  @NonNull
  public final View spaces2ReservationEditButtonsLine1;

  @NonNull
  public final View spaces2ReservationEditButtonsLine2;

  /**
   * Declared as LinearLayoutCompat from androidx.appcompat rather than the platform LinearLayout
   * used by most containers here; changing the element class in the layout requires changing this
   * field and its lookup together.
   */
  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditCancel;

  @NonNull
  public final TextView spaces2ReservationEditCapacity;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditCapacityIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditContainer;

  @NonNull
  public final LinearLayout spaces2ReservationEditContent;

  @NonNull
  public final TextView spaces2ReservationEditDate;

  @NonNull
  public final LinearLayout spaces2ReservationEditDateLayout;

  /**
   * An EditText whose content is user input for the fragment to read back; the binding stores no
   * text and adds no listeners.
   */
  @NonNull
  public final EditText spaces2ReservationEditDesc;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditDescIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditDescLayout;

  @NonNull
  public final View spaces2ReservationEditDescLine;

  @NonNull
  public final LinearLayout spaces2ReservationEditExternalLinks;

  @NonNull
  public final TextView spaces2ReservationEditFeatures;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditFeaturesArrow;

  /**
   * The binding supplies only the view; an adapter and layout manager have to be attached by the
   * caller before it can show items.
   */
  @NonNull
  public final RecyclerView spaces2ReservationEditFeaturesContainer;

  @NonNull
  public final LinearLayout spaces2ReservationEditFeaturesLayout;

  @NonNull
  public final View spaces2ReservationEditFeaturesLine;

  /**
   * ImageLoader is a view type from com.ixrodex.widget, found in the layout like any other view.
   */
  @NonNull
  public final ImageLoader spaces2ReservationEditImage;

  /**
   * A nested ConstraintLayout, distinct from the root one returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout spaces2ReservationEditImageLayout;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditJoin;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditJoinIcon;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditLinkIcon;

  @NonNull
  public final TextView spaces2ReservationEditLinkLabel;

  @NonNull
  public final TextView spaces2ReservationEditLocation;

  @NonNull
  public final LinearLayout spaces2ReservationEditLocationLayout;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditNavigation;

  @NonNull
  public final LinearLayout spaces2ReservationEditOnlineLayout;

  @NonNull
  public final View spaces2ReservationEditOnlineLine;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditResourceCalendarIcon;

  @NonNull
  public final TextView spaces2ReservationEditResourceName;

  @NonNull
  public final TextView spaces2ReservationEditTimeEnd;

  @NonNull
  public final LinearLayout spaces2ReservationEditTimeLayout;

  @NonNull
  public final TextView spaces2ReservationEditTimeStart;

  @NonNull
  public final LinearLayout spaces2ReservationEditTips;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditTipsIcon;

  @NonNull
  public final TextView spaces2ReservationEditTipsLabel;

  /**
   * The second EditText in the binding, alongside spaces2ReservationEditDesc; both are bound the
   * same way and their text is left as the layout defines it.
   */
  @NonNull
  public final EditText spaces2ReservationEditTitle;

  @NonNull
  public final ImageView spaces2ReservationEditTitleIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditTitleLayout;

  @NonNull
  public final View spaces2ReservationEditTitleLine;

  @NonNull
  public final TextView spaces2ReservationEditTitleRequired;

  @NonNull
  public final TextView spaces2ReservationEditTypeName;

  /**
   * The second CButton, besides spaces2ReservationEditBack; no click handling is set up here.
   */
  @NonNull
  public final CButton spaces2ReservationEditUpdate;

  @NonNull
  public final LinearLayout spaces2ReservationEditUpdateLayout;

  /**
   * The only field whose name, like its id spaces2_reservations_edit_resource_allday_icon, uses
   * the plural prefix, so references to it must use exactly this spelling.
   */
  @NonNull
  public final ImageView spaces2ReservationsEditResourceAlldayIcon;

  /**
   * Private, so bind is the only way to build an instance. It performs no checks of its own and
   * relies on bind having resolved every argument to a non-null view. Parameter order must match
   * the argument list at the end of bind exactly: runs of neighbouring parameters share a type,
   * such as TextView or LinearLayout, so a swap would still compile and silently store the wrong
   * view in a field.
   */
  private Spaces2ReservationEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout spaces2ReservationEditAddition1, @NonNull CButton spaces2ReservationEditBack,
      @NonNull LinearLayout spaces2ReservationEditBookFor,
      @NonNull SVGImageColorView spaces2ReservationEditBookForIcon,
      @NonNull TextView spaces2ReservationEditBookForLabel, @NonNull View spaces2ReservationEditBookForLine,
      @NonNull TextView spaces2ReservationEditBookForValue,
      @NonNull LinearLayout spaces2ReservationEditButtons, @NonNull View spaces2ReservationEditButtonsLine1,
      @NonNull View spaces2ReservationEditButtonsLine2,
      @NonNull LinearLayoutCompat spaces2ReservationEditCancel, @NonNull TextView spaces2ReservationEditCapacity,
      @NonNull SVGImageColorView spaces2ReservationEditCapacityIcon,
      @NonNull LinearLayout spaces2ReservationEditContainer,
      @NonNull LinearLayout spaces2ReservationEditContent, @NonNull TextView spaces2ReservationEditDate,
      @NonNull LinearLayout spaces2ReservationEditDateLayout, @NonNull EditText spaces2ReservationEditDesc,
      @NonNull SVGImageColorView spaces2ReservationEditDescIcon,
      @NonNull LinearLayout spaces2ReservationEditDescLayout, @NonNull View spaces2ReservationEditDescLine,
      @NonNull LinearLayout spaces2ReservationEditExternalLinks,
      @NonNull TextView spaces2ReservationEditFeatures,
      @NonNull SVGImageColorView spaces2ReservationEditFeaturesArrow,
      @NonNull RecyclerView spaces2ReservationEditFeaturesContainer,
      @NonNull LinearLayout spaces2ReservationEditFeaturesLayout,
      @NonNull View spaces2ReservationEditFeaturesLine, @NonNull ImageLoader spaces2ReservationEditImage,
      @NonNull ConstraintLayout spaces2ReservationEditImageLayout,
      @NonNull LinearLayoutCompat spaces2ReservationEditJoin,
      @NonNull SVGImageColorView spaces2ReservationEditJoinIcon,
      @NonNull SVGImageColorView spaces2ReservationEditLinkIcon,
      @NonNull TextView spaces2ReservationEditLinkLabel, @NonNull TextView spaces2ReservationEditLocation,
      @NonNull LinearLayout spaces2ReservationEditLocationLayout,
      @NonNull LinearLayoutCompat spaces2ReservationEditNavigation,
      @NonNull LinearLayout spaces2ReservationEditOnlineLayout,
      @NonNull View spaces2ReservationEditOnlineLine,
      @NonNull SVGImageColorView spaces2ReservationEditResourceCalendarIcon,
      @NonNull TextView spaces2ReservationEditResourceName, @NonNull TextView spaces2ReservationEditTimeEnd,
      @NonNull LinearLayout spaces2ReservationEditTimeLayout,
      @NonNull TextView spaces2ReservationEditTimeStart,
      @NonNull LinearLayout spaces2ReservationEditTips,
      @NonNull SVGImageColorView spaces2ReservationEditTipsIcon,
      @NonNull TextView spaces2ReservationEditTipsLabel, @NonNull EditText spaces2ReservationEditTitle,
      @NonNull ImageView spaces2ReservationEditTitleIcon,
      @NonNull LinearLayout spaces2ReservationEditTitleLayout,
      @NonNull View spaces2ReservationEditTitleLine,
      @NonNull TextView spaces2ReservationEditTitleRequired, @NonNull TextView spaces2ReservationEditTypeName,
      @NonNull CButton spaces2ReservationEditUpdate,
      @NonNull LinearLayout spaces2ReservationEditUpdateLayout,
      @NonNull ImageView spaces2ReservationsEditResourceAlldayIcon) {
    // Plain assignments only; nothing here touches the views, so construction has no side effects
    // on the view tree.
    this.rootView = rootView;
    this.spaces2ReservationEditAddition1 = spaces2ReservationEditAddition1;
    this.spaces2ReservationEditBack = spaces2ReservationEditBack;
    this.spaces2ReservationEditBookFor = spaces2ReservationEditBookFor;
    this.spaces2ReservationEditBookForIcon = spaces2ReservationEditBookForIcon;
    this.spaces2ReservationEditBookForLabel = spaces2ReservationEditBookForLabel;
    this.spaces2ReservationEditBookForLine = spaces2ReservationEditBookForLine;
    this.spaces2ReservationEditBookForValue = spaces2ReservationEditBookForValue;
    this.spaces2ReservationEditButtons = spaces2ReservationEditButtons;
    this.spaces2ReservationEditButtonsLine1 = spaces2ReservationEditButtonsLine1;
    this.spaces2ReservationEditButtonsLine2 = spaces2ReservationEditButtonsLine2;
    this.spaces2ReservationEditCancel = spaces2ReservationEditCancel;
    this.spaces2ReservationEditCapacity = spaces2ReservationEditCapacity;
    this.spaces2ReservationEditCapacityIcon = spaces2ReservationEditCapacityIcon;
    this.spaces2ReservationEditContainer = spaces2ReservationEditContainer;
    this.spaces2ReservationEditContent = spaces2ReservationEditContent;
    this.spaces2ReservationEditDate = spaces2ReservationEditDate;
    this.spaces2ReservationEditDateLayout = spaces2ReservationEditDateLayout;
    this.spaces2ReservationEditDesc = spaces2ReservationEditDesc;
    this.spaces2ReservationEditDescIcon = spaces2ReservationEditDescIcon;
    this.spaces2ReservationEditDescLayout = spaces2ReservationEditDescLayout;
    this.spaces2ReservationEditDescLine = spaces2ReservationEditDescLine;
    this.spaces2ReservationEditExternalLinks = spaces2ReservationEditExternalLinks;
    this.spaces2ReservationEditFeatures = spaces2ReservationEditFeatures;
    this.spaces2ReservationEditFeaturesArrow = spaces2ReservationEditFeaturesArrow;
    this.spaces2ReservationEditFeaturesContainer = spaces2ReservationEditFeaturesContainer;
    this.spaces2ReservationEditFeaturesLayout = spaces2ReservationEditFeaturesLayout;
    this.spaces2ReservationEditFeaturesLine = spaces2ReservationEditFeaturesLine;
    this.spaces2ReservationEditImage = spaces2ReservationEditImage;
    this.spaces2ReservationEditImageLayout = spaces2ReservationEditImageLayout;
    this.spaces2ReservationEditJoin = spaces2ReservationEditJoin;
    this.spaces2ReservationEditJoinIcon = spaces2ReservationEditJoinIcon;
    this.spaces2ReservationEditLinkIcon = spaces2ReservationEditLinkIcon;
    this.spaces2ReservationEditLinkLabel = spaces2ReservationEditLinkLabel;
    this.spaces2ReservationEditLocation = spaces2ReservationEditLocation;
    this.spaces2ReservationEditLocationLayout = spaces2ReservationEditLocationLayout;
    this.spaces2ReservationEditNavigation = spaces2ReservationEditNavigation;
    this.spaces2ReservationEditOnlineLayout = spaces2ReservationEditOnlineLayout;
    this.spaces2ReservationEditOnlineLine = spaces2ReservationEditOnlineLine;
    this.spaces2ReservationEditResourceCalendarIcon = spaces2ReservationEditResourceCalendarIcon;
    this.spaces2ReservationEditResourceName = spaces2ReservationEditResourceName;
    this.spaces2ReservationEditTimeEnd = spaces2ReservationEditTimeEnd;
    this.spaces2ReservationEditTimeLayout = spaces2ReservationEditTimeLayout;
    this.spaces2ReservationEditTimeStart = spaces2ReservationEditTimeStart;
    this.spaces2ReservationEditTips = spaces2ReservationEditTips;
    this.spaces2ReservationEditTipsIcon = spaces2ReservationEditTipsIcon;
    this.spaces2ReservationEditTipsLabel = spaces2ReservationEditTipsLabel;
    this.spaces2ReservationEditTitle = spaces2ReservationEditTitle;
    this.spaces2ReservationEditTitleIcon = spaces2ReservationEditTitleIcon;
    this.spaces2ReservationEditTitleLayout = spaces2ReservationEditTitleLayout;
    this.spaces2ReservationEditTitleLine = spaces2ReservationEditTitleLine;
    this.spaces2ReservationEditTitleRequired = spaces2ReservationEditTitleRequired;
    this.spaces2ReservationEditTypeName = spaces2ReservationEditTypeName;
    this.spaces2ReservationEditUpdate = spaces2ReservationEditUpdate;
    this.spaces2ReservationEditUpdateLayout = spaces2ReservationEditUpdateLayout;
    this.spaces2ReservationsEditResourceAlldayIcon = spaces2ReservationsEditResourceAlldayIcon;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete ConstraintLayout. When the binding came
   * from inflate, this is the inflated layout root, not the parent passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference; no lookup or cast happens on this call.
    return rootView;
  }

  /**
   * Convenience overload with no parent. Because nothing is passed to generate LayoutParams from,
   * the root's XML layout attributes are dropped during inflation.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false for attachToParent means the null parent is never dereferenced by the overload
    // below.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, since it is used directly for addView.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build LayoutParams
    // for the root that match the parent's type.
    View root = inflater.inflate(R.layout.spaces2_reservation_edit_fragment, parent, false);
    // Attaching happens by hand afterwards, so the root handed to bind is the inflated view
    // whichever way the flag is set.
    if (attachToParent) {
      // addView uses the LayoutParams produced during inflation, so the XML width, height and
      // margins of the root apply inside parent.
      parent.addView(root);
    }
    // A missing view surfaces as an exception from here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding, or throws
   * NullPointerException naming the first id that could not be found. rootView must be a
   * ConstraintLayout, because the final step casts it. Any other type fails with
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the error path after the block. The only normal exit is the return at its
    // end. Because id is overwritten just before each lookup, its value at the break is always the
    // id of the view that was missing.
    missingId: {
      // Lookups run in this fixed order, which matches the constructor's parameter order, and only
      // the first missing view is reported. Example: if the layout lacked
      // spaces2_reservation_edit_cancel, the ten lookups before it would succeed, the eleventh
      // would break with id holding that value, and the message would name it even if later views
      // were also missing.
      id = R.id.spaces2_reservation_edit_addition1;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A layout element of an incompatible class throws ClassCastException here
      // instead of reaching the missing-view path.
      LinearLayout spaces2ReservationEditAddition1 = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only condition checked; the view's visibility, size or content make
      // no difference.
      if (spaces2ReservationEditAddition1 == null) {
        break missingId;
      }

      // Every following step repeats the same three actions: record the id, look the view up,
      // break if it is absent.
      id = R.id.spaces2_reservation_edit_back;
      CButton spaces2ReservationEditBack = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBack == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for;
      LinearLayout spaces2ReservationEditBookFor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookFor == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_icon;
      SVGImageColorView spaces2ReservationEditBookForIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_label;
      TextView spaces2ReservationEditBookForLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_line;
      View spaces2ReservationEditBookForLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_value;
      TextView spaces2ReservationEditBookForValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForValue == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons;
      LinearLayout spaces2ReservationEditButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons_line1;
      View spaces2ReservationEditButtonsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtonsLine1 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons_line2;
      View spaces2ReservationEditButtonsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtonsLine2 == null) {
        break missingId;
      }

      // The lookup's target type follows the field's type, here LinearLayoutCompat, so a platform
      // LinearLayout under this id would throw ClassCastException at this assignment.
      id = R.id.spaces2_reservation_edit_cancel;
      LinearLayoutCompat spaces2ReservationEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_capacity;
      TextView spaces2ReservationEditCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCapacity == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_capacity_icon;
      SVGImageColorView spaces2ReservationEditCapacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCapacityIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_container;
      LinearLayout spaces2ReservationEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_content;
      LinearLayout spaces2ReservationEditContent = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditContent == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_date;
      TextView spaces2ReservationEditDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_date_layout;
      LinearLayout spaces2ReservationEditDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc;
      EditText spaces2ReservationEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_icon;
      SVGImageColorView spaces2ReservationEditDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_layout;
      LinearLayout spaces2ReservationEditDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_line;
      View spaces2ReservationEditDescLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_external_links;
      LinearLayout spaces2ReservationEditExternalLinks = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditExternalLinks == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features;
      TextView spaces2ReservationEditFeatures = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeatures == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_arrow;
      SVGImageColorView spaces2ReservationEditFeaturesArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesArrow == null) {
        break missingId;
      }

      // Same pattern for the RecyclerView; binding sets no adapter or layout manager on it.
      id = R.id.spaces2_reservation_edit_features_container;
      RecyclerView spaces2ReservationEditFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_layout;
      LinearLayout spaces2ReservationEditFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_line;
      View spaces2ReservationEditFeaturesLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_image;
      ImageLoader spaces2ReservationEditImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditImage == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_image_layout;
      ConstraintLayout spaces2ReservationEditImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditImageLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_join;
      LinearLayoutCompat spaces2ReservationEditJoin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditJoin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_join_icon;
      SVGImageColorView spaces2ReservationEditJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditJoinIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_link_icon;
      SVGImageColorView spaces2ReservationEditLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLinkIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_link_label;
      TextView spaces2ReservationEditLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLinkLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_location;
      TextView spaces2ReservationEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_location_layout;
      LinearLayout spaces2ReservationEditLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLocationLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_navigation;
      LinearLayoutCompat spaces2ReservationEditNavigation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditNavigation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_online_layout;
      LinearLayout spaces2ReservationEditOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditOnlineLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_online_line;
      View spaces2ReservationEditOnlineLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditOnlineLine == null) {
        break missingId;
      }

      // Each view is looked up independently under rootView and nothing checks how the views are
      // nested. A view moved to another container within the same layout is still found, as long
      // as its id is unchanged.
      id = R.id.spaces2_reservation_edit_resource_calendar_icon;
      SVGImageColorView spaces2ReservationEditResourceCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditResourceCalendarIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_resource_name;
      TextView spaces2ReservationEditResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_time_end;
      TextView spaces2ReservationEditTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_time_layout;
      LinearLayout spaces2ReservationEditTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_time_start;
      TextView spaces2ReservationEditTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeStart == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips;
      LinearLayout spaces2ReservationEditTips = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTips == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips_icon;
      SVGImageColorView spaces2ReservationEditTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTipsIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips_label;
      TextView spaces2ReservationEditTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTipsLabel == null) {
        break missingId;
      }

      // The EditText fields are looked up like any other view; their text and focus are left
      // untouched.
      id = R.id.spaces2_reservation_edit_title;
      EditText spaces2ReservationEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_icon;
      ImageView spaces2ReservationEditTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_layout;
      LinearLayout spaces2ReservationEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_line;
      View spaces2ReservationEditTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_required;
      TextView spaces2ReservationEditTitleRequired = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleRequired == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_type_name;
      TextView spaces2ReservationEditTypeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTypeName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_update;
      CButton spaces2ReservationEditUpdate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditUpdate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_update_layout;
      LinearLayout spaces2ReservationEditUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditUpdateLayout == null) {
        break missingId;
      }

      // Last of the 55 lookups; passing this check means every required id was found and the
      // return below is reached.
      id = R.id.spaces2_reservations_edit_resource_allday_icon;
      ImageView spaces2ReservationsEditResourceAlldayIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsEditResourceAlldayIcon == null) {
        break missingId;
      }

      // Casts the root for getRoot's ConstraintLayout return type and passes every found view
      // positionally, in the same order as the lookups and the constructor parameters.
      return new Spaces2ReservationEditFragmentBinding((ConstraintLayout) rootView,
          spaces2ReservationEditAddition1, spaces2ReservationEditBack, spaces2ReservationEditBookFor,
          spaces2ReservationEditBookForIcon, spaces2ReservationEditBookForLabel,
          spaces2ReservationEditBookForLine, spaces2ReservationEditBookForValue,
          spaces2ReservationEditButtons, spaces2ReservationEditButtonsLine1,
          spaces2ReservationEditButtonsLine2, spaces2ReservationEditCancel,
          spaces2ReservationEditCapacity, spaces2ReservationEditCapacityIcon,
          spaces2ReservationEditContainer, spaces2ReservationEditContent, spaces2ReservationEditDate,
          spaces2ReservationEditDateLayout, spaces2ReservationEditDesc,
          spaces2ReservationEditDescIcon, spaces2ReservationEditDescLayout,
          spaces2ReservationEditDescLine, spaces2ReservationEditExternalLinks,
          spaces2ReservationEditFeatures, spaces2ReservationEditFeaturesArrow,
          spaces2ReservationEditFeaturesContainer, spaces2ReservationEditFeaturesLayout,
          spaces2ReservationEditFeaturesLine, spaces2ReservationEditImage,
          spaces2ReservationEditImageLayout, spaces2ReservationEditJoin, spaces2ReservationEditJoinIcon,
          spaces2ReservationEditLinkIcon, spaces2ReservationEditLinkLabel, spaces2ReservationEditLocation,
          spaces2ReservationEditLocationLayout, spaces2ReservationEditNavigation,
          spaces2ReservationEditOnlineLayout, spaces2ReservationEditOnlineLine,
          spaces2ReservationEditResourceCalendarIcon, spaces2ReservationEditResourceName,
          spaces2ReservationEditTimeEnd, spaces2ReservationEditTimeLayout,
          spaces2ReservationEditTimeStart, spaces2ReservationEditTips, spaces2ReservationEditTipsIcon,
          spaces2ReservationEditTipsLabel, spaces2ReservationEditTitle, spaces2ReservationEditTitleIcon,
          spaces2ReservationEditTitleLayout, spaces2ReservationEditTitleLine,
          spaces2ReservationEditTitleRequired, spaces2ReservationEditTypeName,
          spaces2ReservationEditUpdate, spaces2ReservationEditUpdateLayout,
          spaces2ReservationsEditResourceAlldayIcon);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into the package:type/entry form. The local String shares its name with the block label,
    // which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and both inflate
    // overloads. In the case traced above, the message would end in
    // id/spaces2_reservation_edit_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
