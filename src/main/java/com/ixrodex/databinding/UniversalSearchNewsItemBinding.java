/*
 * Binds universal_search_news_item, a ConstraintLayout holding an ImageView, three TextViews and a
 * LinearLayout, each found by ID. The root doubles as the universalSearchNewsItem field, so that
 * field is the same object getRoot returns. Both inflate methods end in bind, which either builds
 * the binding with every field set or throws a NullPointerException naming the first view it could
 * not find.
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

public final class UniversalSearchNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView universalSearchNewsImage;

  /**
   * Refers to the root ConstraintLayout itself, not a child; bind sets it with a cast.
   */
  @NonNull
  public final ConstraintLayout universalSearchNewsItem;

  @NonNull
  public final TextView universalSearchNewsSubtitle;

  @NonNull
  public final TextView universalSearchNewsTime;

  @NonNull
  public final LinearLayout universalSearchNewsTimeLayout;

  @NonNull
  public final TextView universalSearchNewsTitle;

  private UniversalSearchNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView universalSearchNewsImage,
      @NonNull ConstraintLayout universalSearchNewsItem,
      @NonNull TextView universalSearchNewsSubtitle, @NonNull TextView universalSearchNewsTime,
      @NonNull LinearLayout universalSearchNewsTimeLayout,
      @NonNull TextView universalSearchNewsTitle) {
    this.rootView = rootView;
    this.universalSearchNewsImage = universalSearchNewsImage;
    this.universalSearchNewsItem = universalSearchNewsItem;
    this.universalSearchNewsSubtitle = universalSearchNewsSubtitle;
    this.universalSearchNewsTime = universalSearchNewsTime;
    this.universalSearchNewsTimeLayout = universalSearchNewsTimeLayout;
    this.universalSearchNewsTitle = universalSearchNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. With attachToParent false, the
    // caller must add getRoot to a hierarchy itself.
    View root = inflater.inflate(R.layout.universal_search_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchNewsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.universal_search_news_image;
      ImageView universalSearchNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsImage == null) {
        break missingId;
      }

      // The root carries this ID, and findChildViewById only searches below the root, so the item
      // is taken by casting instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout universalSearchNewsItem = (ConstraintLayout) rootView;

      // id still held universal_search_news_image after the cast; it is reassigned here before any
      // later break can read it.
      id = R.id.universal_search_news_subtitle;
      TextView universalSearchNewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsSubtitle == null) {
        break missingId;
      }

      id = R.id.universal_search_news_time;
      TextView universalSearchNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTime == null) {
        break missingId;
      }

      id = R.id.universal_search_news_time_layout;
      LinearLayout universalSearchNewsTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTimeLayout == null) {
        break missingId;
      }

      id = R.id.universal_search_news_title;
      TextView universalSearchNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTitle == null) {
        break missingId;
      }

      return new UniversalSearchNewsItemBinding((ConstraintLayout) rootView, universalSearchNewsImage,
          universalSearchNewsItem, universalSearchNewsSubtitle, universalSearchNewsTime,
          universalSearchNewsTimeLayout, universalSearchNewsTitle);
    }
    // Example: with universal_search_news_time absent, the lookups for the image and subtitle pass
    // and the break leaves id at R.id.universal_search_news_time, so that entry's resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
