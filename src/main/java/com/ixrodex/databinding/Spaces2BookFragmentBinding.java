/*
 * Wraps the inflated spaces2_book_fragment layout so callers reach its child views through typed,
 * final fields instead of repeated findViewById calls. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each child by resource id, and the private constructor
 * then stores the results. The root must be a LinearLayout, and every listed child must exist
 * under it; otherwise bind throws before any binding object exists. Once built, the object holds
 * only these view references, each set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.title.TitleBar;

/**
 * Implements ViewBinding, whose contract here is getRoot. The fields below are public and final,
 * so outside code may read them freely but cannot swap one view for another after binding.
 */
public final class Spaces2BookFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private so outside code reaches it only through getRoot. Unlike
   * the public fields, it is not looked up by id; it is the very view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under book_fragment_title_bar, the one id here without the spaces2_ prefix. It is
   * checked first in bind, so a layout lacking it reports this id in the thrown message whatever
   * else is also missing.
   */
  @NonNull
  public final TitleBar bookFragmentTitleBar;

  @NonNull
  public final LinearLayout spaces2BookAddition;

  @NonNull
  public final LinearLayout spaces2BookBookFor;

  /**
   * The book-for group is bound as five separate views: a row, two icons, a label and a value.
   * Each has its own id and null check, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final SVGImageColorView spaces2BookBookForIcon;

  @NonNull
  public final SVGImageColorView spaces2BookBookForIconEnd;

  @NonNull
  public final TextView spaces2BookBookForLabel;

  @NonNull
  public final TextView spaces2BookBookForValue;

  @NonNull
  public final LinearLayout spaces2BookButtons;

  /**
   * Cancel and submit share the CButton type, and both are required. If both are absent, the error
   * names spaces2_book_cancel, because bind checks it before spaces2_book_submit.
   */
  @NonNull
  public final CButton spaces2BookCancel;

  @NonNull
  public final TextView spaces2BookCapacity;

  @NonNull
  public final SVGImageColorView spaces2BookCapacityIcon;

  @NonNull
  public final TextView spaces2BookChangeDate;

  @NonNull
  public final SVGImageColorView spaces2BookChangeDateIcon;

  @NonNull
  public final TextView spaces2BookChangeTime;

  @NonNull
  public final SVGImageColorView spaces2BookChangeTimeIcon;

  @NonNull
  public final LinearLayout spaces2BookContent;

  @NonNull
  public final TextView spaces2BookDate;

  @NonNull
  public final LinearLayout spaces2BookDateLayout;

  @NonNull
  public final SVGImageColorView spaces2BookDescIcon;

  @NonNull
  public final LinearLayout spaces2BookDescLayout;

  /**
   * Declared as plain View, like the other line fields, so only View methods such as setVisibility
   * are available on it without a cast.
   */
  @NonNull
  public final View spaces2BookDescLine;

  @NonNull
  public final TextView spaces2BookFeatures;

  /**
   * A RecyclerView shows no items until it has a layout manager and an adapter. This binding sets
   * neither; it only holds the reference.
   */
  @NonNull
  public final RecyclerView spaces2BookFeaturesContainer;

  @NonNull
  public final LinearLayout spaces2BookFeaturesLayout;

  @NonNull
  public final View spaces2BookFeaturesLine;

  /**
   * Although named as a layout, this ConstraintLayout is a child found under the root, not the
   * root itself, which is the LinearLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout spaces2BookFragmentLayout;

  @NonNull
  public final ImageLoader spaces2BookImage;

  @NonNull
  public final ConstraintLayout spaces2BookImageLayout;

  @NonNull
  public final SVGImageColorView spaces2BookLinkIcon;

  @NonNull
  public final TextView spaces2BookLinkLabel;

  /**
   * getText on these EditText fields returns an Editable rather than a String, so toString is
   * needed before comparing or storing the entered text.
   */
  @NonNull
  public final EditText spaces2BookMeetingDesc;

  @NonNull
  public final EditText spaces2BookMeetingTitle;

  @NonNull
  public final ImageView spaces2BookMeetingTitleIcon;

  @NonNull
  public final TextView spaces2BookMeetingTitleRequired;

  @NonNull
  public final TextView spaces2BookResourceName;

  @NonNull
  public final TextView spaces2BookResourceType;

  /**
   * NestedScrollView accepts only one direct child, and adding a second one at run time throws
   * IllegalStateException, so extra content must go inside its existing child.
   */
  @NonNull
  public final NestedScrollView spaces2BookScrollContainer;

  @NonNull
  public final CButton spaces2BookSubmit;

  @NonNull
  public final LinearLayout spaces2BookTeamsLayout;

  @NonNull
  public final View spaces2BookTeamsLine;

  @NonNull
  public final TextView spaces2BookTime;

  @NonNull
  public final LinearLayout spaces2BookTimeLayout;

  /**
   * The tips container and its label are bound under different ids and types, so each can be
   * shown, hidden or changed on its own.
   */
  @NonNull
  public final LinearLayout spaces2BookTips;

  @NonNull
  public final TextView spaces2BookTipsLabel;

  @NonNull
  public final LinearLayout spaces2BookTitleLayout;

  @NonNull
  public final View spaces2BookTitleLine;

  @NonNull
  public final LinearLayout spaces2BookUpdateLayout;

  /**
   * Bound last in bind, after spaces2_book_update_layout, so its check is the final one before the
   * constructor call.
   */
  @NonNull
  public final SVGImageColorView spaces2MapResourceStatusMoreArrow;

  private Spaces2BookFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar bookFragmentTitleBar, @NonNull LinearLayout spaces2BookAddition,
      @NonNull LinearLayout spaces2BookBookFor, @NonNull SVGImageColorView spaces2BookBookForIcon,
      @NonNull SVGImageColorView spaces2BookBookForIconEnd,
      @NonNull TextView spaces2BookBookForLabel, @NonNull TextView spaces2BookBookForValue,
      @NonNull LinearLayout spaces2BookButtons, @NonNull CButton spaces2BookCancel,
      @NonNull TextView spaces2BookCapacity, @NonNull SVGImageColorView spaces2BookCapacityIcon,
      @NonNull TextView spaces2BookChangeDate,
      @NonNull SVGImageColorView spaces2BookChangeDateIcon,
      @NonNull TextView spaces2BookChangeTime,
      @NonNull SVGImageColorView spaces2BookChangeTimeIcon, @NonNull LinearLayout spaces2BookContent,
      @NonNull TextView spaces2BookDate, @NonNull LinearLayout spaces2BookDateLayout,
      @NonNull SVGImageColorView spaces2BookDescIcon,
      @NonNull LinearLayout spaces2BookDescLayout,
      @NonNull View spaces2BookDescLine, @NonNull TextView spaces2BookFeatures,
      @NonNull RecyclerView spaces2BookFeaturesContainer,
      @NonNull LinearLayout spaces2BookFeaturesLayout, @NonNull View spaces2BookFeaturesLine,
      @NonNull ConstraintLayout spaces2BookFragmentLayout,
      @NonNull ImageLoader spaces2BookImage,
      @NonNull ConstraintLayout spaces2BookImageLayout,
      @NonNull SVGImageColorView spaces2BookLinkIcon, @NonNull TextView spaces2BookLinkLabel,
      @NonNull EditText spaces2BookMeetingDesc, @NonNull EditText spaces2BookMeetingTitle,
      @NonNull ImageView spaces2BookMeetingTitleIcon,
      @NonNull TextView spaces2BookMeetingTitleRequired, @NonNull TextView spaces2BookResourceName,
      @NonNull TextView spaces2BookResourceType,
      @NonNull NestedScrollView spaces2BookScrollContainer, @NonNull CButton spaces2BookSubmit,
      @NonNull LinearLayout spaces2BookTeamsLayout, @NonNull View spaces2BookTeamsLine,
      @NonNull TextView spaces2BookTime, @NonNull LinearLayout spaces2BookTimeLayout,
      @NonNull LinearLayout spaces2BookTips, @NonNull TextView spaces2BookTipsLabel,
      @NonNull LinearLayout spaces2BookTitleLayout, @NonNull View spaces2BookTitleLine,
      @NonNull LinearLayout spaces2BookUpdateLayout,
      @NonNull SVGImageColorView spaces2MapResourceStatusMoreArrow) {
    // Each assignment copies one lookup result into its field with no check of its own; the
    // non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.bookFragmentTitleBar = bookFragmentTitleBar;
    this.spaces2BookAddition = spaces2BookAddition;
    this.spaces2BookBookFor = spaces2BookBookFor;
    this.spaces2BookBookForIcon = spaces2BookBookForIcon;
    this.spaces2BookBookForIconEnd = spaces2BookBookForIconEnd;
    this.spaces2BookBookForLabel = spaces2BookBookForLabel;
    this.spaces2BookBookForValue = spaces2BookBookForValue;
    this.spaces2BookButtons = spaces2BookButtons;
    this.spaces2BookCancel = spaces2BookCancel;
    this.spaces2BookCapacity = spaces2BookCapacity;
    this.spaces2BookCapacityIcon = spaces2BookCapacityIcon;
    this.spaces2BookChangeDate = spaces2BookChangeDate;
    this.spaces2BookChangeDateIcon = spaces2BookChangeDateIcon;
    this.spaces2BookChangeTime = spaces2BookChangeTime;
    this.spaces2BookChangeTimeIcon = spaces2BookChangeTimeIcon;
    this.spaces2BookContent = spaces2BookContent;
    this.spaces2BookDate = spaces2BookDate;
    this.spaces2BookDateLayout = spaces2BookDateLayout;
    this.spaces2BookDescIcon = spaces2BookDescIcon;
    this.spaces2BookDescLayout = spaces2BookDescLayout;
    this.spaces2BookDescLine = spaces2BookDescLine;
    this.spaces2BookFeatures = spaces2BookFeatures;
    this.spaces2BookFeaturesContainer = spaces2BookFeaturesContainer;
    this.spaces2BookFeaturesLayout = spaces2BookFeaturesLayout;
    this.spaces2BookFeaturesLine = spaces2BookFeaturesLine;
    this.spaces2BookFragmentLayout = spaces2BookFragmentLayout;
    this.spaces2BookImage = spaces2BookImage;
    this.spaces2BookImageLayout = spaces2BookImageLayout;
    this.spaces2BookLinkIcon = spaces2BookLinkIcon;
    this.spaces2BookLinkLabel = spaces2BookLinkLabel;
    this.spaces2BookMeetingDesc = spaces2BookMeetingDesc;
    this.spaces2BookMeetingTitle = spaces2BookMeetingTitle;
    this.spaces2BookMeetingTitleIcon = spaces2BookMeetingTitleIcon;
    this.spaces2BookMeetingTitleRequired = spaces2BookMeetingTitleRequired;
    this.spaces2BookResourceName = spaces2BookResourceName;
    this.spaces2BookResourceType = spaces2BookResourceType;
    this.spaces2BookScrollContainer = spaces2BookScrollContainer;
    this.spaces2BookSubmit = spaces2BookSubmit;
    this.spaces2BookTeamsLayout = spaces2BookTeamsLayout;
    this.spaces2BookTeamsLine = spaces2BookTeamsLine;
    this.spaces2BookTime = spaces2BookTime;
    this.spaces2BookTimeLayout = spaces2BookTimeLayout;
    this.spaces2BookTips = spaces2BookTips;
    this.spaces2BookTipsLabel = spaces2BookTipsLabel;
    this.spaces2BookTitleLayout = spaces2BookTitleLayout;
    this.spaces2BookTitleLine = spaces2BookTitleLine;
    this.spaces2BookUpdateLayout = spaces2BookUpdateLayout;
    this.spaces2MapResourceStatusMoreArrow = spaces2MapResourceStatusMoreArrow;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods
   * without a cast. The same instance comes back on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout params declared on the root element in the
   * XML are then not applied, because LayoutInflater builds them only when a parent is passed.
   */
  @NonNull
  public static Spaces2BookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so inflate returns the layout's own root
    // rather than the parent. With a non-null parent, the inflater still uses it to build layout
    // params for that root.
    View root = inflater.inflate(R.layout.spaces2_book_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind then throws for a missing child, the inflated
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, as long as it is a LinearLayout holding
   * every child id listed below; nothing is inflated here.
   */
  @NonNull
  public static Spaces2BookFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing ends the lookup.
    int id;
    // The labelled block gives all failures one exit. Any null lookup breaks out past the return,
    // while full success returns from inside the block, so the throw after it runs only on
    // failure. id is declared outside the block so it still holds the failing value after the
    // break.
    missingId: {
      // Each step stores the id before the lookup, so when a break happens, id names exactly the
      // view that was not found.
      id = R.id.book_fragment_title_bar;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches, which the check below turns into a break.
      TitleBar bookFragmentTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bookFragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.spaces2_book_addition;
      LinearLayout spaces2BookAddition = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookAddition == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for;
      LinearLayout spaces2BookBookFor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookFor == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_icon;
      SVGImageColorView spaces2BookBookForIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_icon_end;
      SVGImageColorView spaces2BookBookForIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForIconEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_label;
      TextView spaces2BookBookForLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_value;
      TextView spaces2BookBookForValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForValue == null) {
        break missingId;
      }

      id = R.id.spaces2_book_buttons;
      LinearLayout spaces2BookButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_book_cancel;
      // The generic result is cast to CButton on assignment. A view that exists under this id but
      // is of another class fails here with ClassCastException instead of breaking to the
      // missing-id message.
      CButton spaces2BookCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_capacity;
      TextView spaces2BookCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCapacity == null) {
        break missingId;
      }

      id = R.id.spaces2_book_capacity_icon;
      SVGImageColorView spaces2BookCapacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCapacityIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_date;
      TextView spaces2BookChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeDate == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_date_icon;
      SVGImageColorView spaces2BookChangeDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeDateIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_time;
      TextView spaces2BookChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeTime == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_time_icon;
      SVGImageColorView spaces2BookChangeTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeTimeIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_content;
      LinearLayout spaces2BookContent = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookContent == null) {
        break missingId;
      }

      id = R.id.spaces2_book_date;
      TextView spaces2BookDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDate == null) {
        break missingId;
      }

      id = R.id.spaces2_book_date_layout;
      LinearLayout spaces2BookDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_desc_icon;
      SVGImageColorView spaces2BookDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_desc_layout;
      LinearLayout spaces2BookDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_desc_line;
      // Typed as View, this lookup cannot fail on class, so only the absence of
      // spaces2_book_desc_line stops binding here.
      View spaces2BookDescLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features;
      TextView spaces2BookFeatures = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeatures == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_container;
      RecyclerView spaces2BookFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_layout;
      LinearLayout spaces2BookFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_line;
      View spaces2BookFeaturesLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_fragment_layout;
      ConstraintLayout spaces2BookFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFragmentLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_image;
      // bind only checks that a view of this class exists under the id; it calls nothing on the
      // ImageLoader and starts no loading.
      ImageLoader spaces2BookImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookImage == null) {
        break missingId;
      }

      id = R.id.spaces2_book_image_layout;
      ConstraintLayout spaces2BookImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookImageLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_link_icon;
      SVGImageColorView spaces2BookLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookLinkIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_link_label;
      TextView spaces2BookLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookLinkLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_desc;
      EditText spaces2BookMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title;
      // Lookup goes by id, not visibility, so a view set to GONE in the XML still counts as
      // present and passes this check.
      EditText spaces2BookMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title_icon;
      ImageView spaces2BookMeetingTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title_required;
      TextView spaces2BookMeetingTitleRequired = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleRequired == null) {
        break missingId;
      }

      id = R.id.spaces2_book_resource_name;
      TextView spaces2BookResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_book_resource_type;
      TextView spaces2BookResourceType = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookResourceType == null) {
        break missingId;
      }

      id = R.id.spaces2_book_scroll_container;
      NestedScrollView spaces2BookScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookScrollContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_book_submit;
      CButton spaces2BookSubmit = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSubmit == null) {
        break missingId;
      }

      id = R.id.spaces2_book_teams_layout;
      LinearLayout spaces2BookTeamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeamsLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_teams_line;
      View spaces2BookTeamsLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeamsLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_time;
      TextView spaces2BookTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTime == null) {
        break missingId;
      }

      id = R.id.spaces2_book_time_layout;
      LinearLayout spaces2BookTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_tips;
      LinearLayout spaces2BookTips = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTips == null) {
        break missingId;
      }

      id = R.id.spaces2_book_tips_label;
      TextView spaces2BookTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTipsLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_title_layout;
      LinearLayout spaces2BookTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTitleLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_title_line;
      View spaces2BookTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTitleLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_update_layout;
      LinearLayout spaces2BookUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookUpdateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_map_resource_status_more_arrow;
      // Passing this last check means every required child was found, so the constructor call
      // below cannot receive a null.
      SVGImageColorView spaces2MapResourceStatusMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapResourceStatusMoreArrow == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups. A root of the wrong type
      // with every child present therefore throws ClassCastException rather than the missing-id
      // exception.
      return new Spaces2BookFragmentBinding((LinearLayout) rootView, bookFragmentTitleBar,
          spaces2BookAddition, spaces2BookBookFor, spaces2BookBookForIcon,
          spaces2BookBookForIconEnd, spaces2BookBookForLabel, spaces2BookBookForValue,
          spaces2BookButtons, spaces2BookCancel, spaces2BookCapacity, spaces2BookCapacityIcon,
          spaces2BookChangeDate, spaces2BookChangeDateIcon, spaces2BookChangeTime,
          spaces2BookChangeTimeIcon, spaces2BookContent, spaces2BookDate, spaces2BookDateLayout,
          spaces2BookDescIcon, spaces2BookDescLayout, spaces2BookDescLine, spaces2BookFeatures,
          spaces2BookFeaturesContainer, spaces2BookFeaturesLayout, spaces2BookFeaturesLine,
          spaces2BookFragmentLayout, spaces2BookImage, spaces2BookImageLayout, spaces2BookLinkIcon,
          spaces2BookLinkLabel, spaces2BookMeetingDesc, spaces2BookMeetingTitle,
          spaces2BookMeetingTitleIcon, spaces2BookMeetingTitleRequired, spaces2BookResourceName,
          spaces2BookResourceType, spaces2BookScrollContainer, spaces2BookSubmit,
          spaces2BookTeamsLayout, spaces2BookTeamsLine, spaces2BookTime, spaces2BookTimeLayout,
          spaces2BookTips, spaces2BookTipsLabel, spaces2BookTitleLayout, spaces2BookTitleLine,
          spaces2BookUpdateLayout, spaces2MapResourceStatusMoreArrow);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message names the missing view in readable form, for example ending in id/spaces2_book_tips
    // when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers of bind and inflate are not forced to catch
    // it. A layout missing a required child fails here at binding time, not later at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
