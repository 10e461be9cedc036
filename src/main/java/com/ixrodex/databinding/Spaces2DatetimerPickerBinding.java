/*
 * Wraps a view tree whose root is a LinearLayout and exposes 28 of its descendant views as final
 * typed fields, so callers do not need their own lookups. Either inflate overload builds the tree
 * from R.layout.spaces2_datetimer_picker and hands it to bind, or a caller passes an already
 * inflated tree straight to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent; otherwise it passes every view to the private constructor. An instance
 * holds nothing but these references, and they never change after construction.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;

/**
 * Instances come only from bind, because the constructor is private, so a returned binding always
 * has every field set to a view that was found.
 */
public final class Spaces2DatetimerPickerBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot; bind casts the given view to LinearLayout, so
   * a layout with another root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the descendant with id spaces2_timer_close; the layout must use SVGImageColorView or
   * a subclass at that id.
   */
  @NonNull
  public final SVGImageColorView spaces2TimerClose;

  @NonNull
  public final FlexboxLayout spaces2TimerDateAttendees;

  @NonNull
  public final LinearLayout spaces2TimerDateButtons;

  @NonNull
  public final CButton spaces2TimerDateCancel;

  @NonNull
  public final CButton spaces2TimerDateConfirm;

  @NonNull
  public final TextView spaces2TimerDateEndtime;

  @NonNull
  public final LinearLayout spaces2TimerDateEndtimeLayout;

  /**
   * Holds only the RecyclerView reference; no adapter or layout manager is attached here, so the
   * caller must supply both before items can show.
   */
  @NonNull
  public final RecyclerView spaces2TimerDatePickerContainer;

  @NonNull
  public final TextView spaces2TimerDatePickerDaily;

  @NonNull
  public final RadioButton spaces2TimerDatePickerDateRange;

  @NonNull
  public final RadioGroup spaces2TimerDatePickerMulti;

  @NonNull
  public final RadioButton spaces2TimerDatePickerOneday;

  @NonNull
  public final ConstraintLayout spaces2TimerDateResource;

  @NonNull
  public final ImageView spaces2TimerDateResourceAvailable;

  @NonNull
  public final SVGImageColorView spaces2TimerDateResourceImage;

  @NonNull
  public final TextView spaces2TimerDateResourceName;

  @NonNull
  public final SVGImageColorView spaces2TimerDateResourceRemove;

  @NonNull
  public final TextView spaces2TimerDateStarttime;

  @NonNull
  public final LinearLayout spaces2TimerDateStarttimeLayout;

  @NonNull
  public final LinearLayout spaces2TimerDateTimeframeLayout;

  @NonNull
  public final LinearLayout spaces2TimerDateWorkTimeLayout;

  @NonNull
  public final FrameLayout spaces2TimerIndicator;

  @NonNull
  public final TextView spaces2TimerMonth;

  /**
   * Both month arrows are SVGImageColorView while the year arrows below are plain ImageView, so
   * changing the widget class in the layout for either pair means changing these field types too.
   */
  @NonNull
  public final SVGImageColorView spaces2TimerMonthForward;

  @NonNull
  public final SVGImageColorView spaces2TimerMonthPrevious;

  @NonNull
  public final TextView spaces2TimerYear;

  @NonNull
  public final ImageView spaces2TimerYearsForward;

  @NonNull
  public final ImageView spaces2TimerYearsPrevious;

  /**
   * Stores the references without checks; bind passes only non-null views, in the same order as
   * these parameters.
   */
  private Spaces2DatetimerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView spaces2TimerClose,
      @NonNull FlexboxLayout spaces2TimerDateAttendees,
      @NonNull LinearLayout spaces2TimerDateButtons, @NonNull CButton spaces2TimerDateCancel,
      @NonNull CButton spaces2TimerDateConfirm, @NonNull TextView spaces2TimerDateEndtime,
      @NonNull LinearLayout spaces2TimerDateEndtimeLayout,
      @NonNull RecyclerView spaces2TimerDatePickerContainer,
      @NonNull TextView spaces2TimerDatePickerDaily,
      @NonNull RadioButton spaces2TimerDatePickerDateRange,
      @NonNull RadioGroup spaces2TimerDatePickerMulti,
      @NonNull RadioButton spaces2TimerDatePickerOneday,
      @NonNull ConstraintLayout spaces2TimerDateResource,
      @NonNull ImageView spaces2TimerDateResourceAvailable,
      @NonNull SVGImageColorView spaces2TimerDateResourceImage,
      @NonNull TextView spaces2TimerDateResourceName,
      @NonNull SVGImageColorView spaces2TimerDateResourceRemove,
      @NonNull TextView spaces2TimerDateStarttime,
      @NonNull LinearLayout spaces2TimerDateStarttimeLayout,
      @NonNull LinearLayout spaces2TimerDateTimeframeLayout,
      @NonNull LinearLayout spaces2TimerDateWorkTimeLayout,
      @NonNull FrameLayout spaces2TimerIndicator, @NonNull TextView spaces2TimerMonth,
      @NonNull SVGImageColorView spaces2TimerMonthForward,
      @NonNull SVGImageColorView spaces2TimerMonthPrevious, @NonNull TextView spaces2TimerYear,
      @NonNull ImageView spaces2TimerYearsForward,
      @NonNull ImageView spaces2TimerYearsPrevious) {
    this.rootView = rootView;
    this.spaces2TimerClose = spaces2TimerClose;
    this.spaces2TimerDateAttendees = spaces2TimerDateAttendees;
    this.spaces2TimerDateButtons = spaces2TimerDateButtons;
    this.spaces2TimerDateCancel = spaces2TimerDateCancel;
    this.spaces2TimerDateConfirm = spaces2TimerDateConfirm;
    this.spaces2TimerDateEndtime = spaces2TimerDateEndtime;
    this.spaces2TimerDateEndtimeLayout = spaces2TimerDateEndtimeLayout;
    this.spaces2TimerDatePickerContainer = spaces2TimerDatePickerContainer;
    this.spaces2TimerDatePickerDaily = spaces2TimerDatePickerDaily;
    this.spaces2TimerDatePickerDateRange = spaces2TimerDatePickerDateRange;
    this.spaces2TimerDatePickerMulti = spaces2TimerDatePickerMulti;
    this.spaces2TimerDatePickerOneday = spaces2TimerDatePickerOneday;
    this.spaces2TimerDateResource = spaces2TimerDateResource;
    this.spaces2TimerDateResourceAvailable = spaces2TimerDateResourceAvailable;
    this.spaces2TimerDateResourceImage = spaces2TimerDateResourceImage;
    this.spaces2TimerDateResourceName = spaces2TimerDateResourceName;
    this.spaces2TimerDateResourceRemove = spaces2TimerDateResourceRemove;
    this.spaces2TimerDateStarttime = spaces2TimerDateStarttime;
    this.spaces2TimerDateStarttimeLayout = spaces2TimerDateStarttimeLayout;
    this.spaces2TimerDateTimeframeLayout = spaces2TimerDateTimeframeLayout;
    this.spaces2TimerDateWorkTimeLayout = spaces2TimerDateWorkTimeLayout;
    this.spaces2TimerIndicator = spaces2TimerIndicator;
    this.spaces2TimerMonth = spaces2TimerMonth;
    this.spaces2TimerMonthForward = spaces2TimerMonthForward;
    this.spaces2TimerMonthPrevious = spaces2TimerMonthPrevious;
    this.spaces2TimerYear = spaces2TimerYear;
    this.spaces2TimerYearsForward = spaces2TimerYearsForward;
    this.spaces2TimerYearsPrevious = spaces2TimerYearsPrevious;
  }

  /**
   * Returns the view given to bind, narrowing ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes from the XML are not turned into
   * LayoutParams; the caller must add the root to a container itself.
   */
  @NonNull
  public static Spaces2DatetimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DatetimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams built from the
    // root's layout_ attributes; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.spaces2_datetimer_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already added, so if a child is missing the exception is thrown
    // while the root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether or not this class inflated it, and searches beneath it for each id
   * in turn. For example, if both spaces2_timer_date_cancel and spaces2_timer_month are absent,
   * only the cancel id is reported, because it is looked up first.
   */
  @NonNull
  public static Spaces2DatetimerPickerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each id must be assigned before its lookup; if the assignment came after, a break would
      // report the previous id instead.
      id = R.id.spaces2_timer_close;
      // The result's type is inferred from the local variable, so a view of the wrong class at
      // this id throws ClassCastException here instead of being reported as missing.
      SVGImageColorView spaces2TimerClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerClose == null) {
        // Breaking here skips every later lookup, so views further down the list are never
        // searched.
        break missingId;
      }

      id = R.id.spaces2_timer_date_attendees;
      FlexboxLayout spaces2TimerDateAttendees = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateAttendees == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_buttons;
      LinearLayout spaces2TimerDateButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_cancel;
      CButton spaces2TimerDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_confirm;
      CButton spaces2TimerDateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateConfirm == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_endtime;
      TextView spaces2TimerDateEndtime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateEndtime == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_endtime_layout;
      LinearLayout spaces2TimerDateEndtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateEndtimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_container;
      // Only the container is fetched here; its children are whatever an adapter later adds, so
      // they are not checked.
      RecyclerView spaces2TimerDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_daily;
      TextView spaces2TimerDatePickerDaily = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerDaily == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_date_range;
      RadioButton spaces2TimerDatePickerDateRange = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerDateRange == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_multi;
      RadioGroup spaces2TimerDatePickerMulti = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerMulti == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_oneday;
      RadioButton spaces2TimerDatePickerOneday = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerOneday == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource;
      ConstraintLayout spaces2TimerDateResource = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResource == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_available;
      ImageView spaces2TimerDateResourceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceAvailable == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_image;
      SVGImageColorView spaces2TimerDateResourceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceImage == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_name;
      TextView spaces2TimerDateResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_remove;
      SVGImageColorView spaces2TimerDateResourceRemove = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceRemove == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_starttime;
      TextView spaces2TimerDateStarttime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateStarttime == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_starttime_layout;
      LinearLayout spaces2TimerDateStarttimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateStarttimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_timeframe_layout;
      LinearLayout spaces2TimerDateTimeframeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateTimeframeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_work_time_layout;
      LinearLayout spaces2TimerDateWorkTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateWorkTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_indicator;
      FrameLayout spaces2TimerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerIndicator == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month;
      TextView spaces2TimerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonth == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month_forward;
      SVGImageColorView spaces2TimerMonthForward = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonthForward == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month_previous;
      SVGImageColorView spaces2TimerMonthPrevious = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonthPrevious == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_year;
      TextView spaces2TimerYear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYear == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_years_forward;
      ImageView spaces2TimerYearsForward = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYearsForward == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 28 views exist with the expected classes.
      id = R.id.spaces2_timer_years_previous;
      ImageView spaces2TimerYearsPrevious = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYearsPrevious == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after every lookup succeeds, so a tree with
      // a wrong root class and a missing child reports the missing child, not a
      // ClassCastException.
      return new Spaces2DatetimerPickerBinding((LinearLayout) rootView, spaces2TimerClose,
          spaces2TimerDateAttendees, spaces2TimerDateButtons, spaces2TimerDateCancel,
          spaces2TimerDateConfirm, spaces2TimerDateEndtime, spaces2TimerDateEndtimeLayout,
          spaces2TimerDatePickerContainer, spaces2TimerDatePickerDaily,
          spaces2TimerDatePickerDateRange, spaces2TimerDatePickerMulti,
          spaces2TimerDatePickerOneday, spaces2TimerDateResource, spaces2TimerDateResourceAvailable,
          spaces2TimerDateResourceImage, spaces2TimerDateResourceName,
          spaces2TimerDateResourceRemove, spaces2TimerDateStarttime,
          spaces2TimerDateStarttimeLayout, spaces2TimerDateTimeframeLayout,
          spaces2TimerDateWorkTimeLayout, spaces2TimerIndicator, spaces2TimerMonth,
          spaces2TimerMonthForward, spaces2TimerMonthPrevious, spaces2TimerYear,
          spaces2TimerYearsForward, spaces2TimerYearsPrevious);
    }
    // Reached only through a break. getResourceName turns the stored int into a name of the form
    // package:id/entry, such as one ending in id/spaces2_timer_close, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps the @NonNull return contract; the
    // caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
