/*
 * Binds the map search screen layout (R.layout.mr_map_search_fragment), holding its keyword
 * EditText, two RecyclerViews, a SmartRefreshLayout and a CButton, along with the LinearLayout
 * root. inflate inflates the layout and calls bind; bind finds the five ids in order and builds
 * the object only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MrMapSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mapSearchKeywords;

  /**
   * mapSearchList and mapSearchSelector are both RecyclerViews, so they differ only by their ids;
   * mixing up the ids would still pass the type checks in bind.
   */
  @NonNull
  public final RecyclerView mapSearchList;

  /**
   * SmartRefreshLayout comes from the third-party smartrefresh library, which must be present at
   * runtime for the lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout mapSearchListRefresh;

  @NonNull
  public final RecyclerView mapSearchSelector;

  @NonNull
  public final CButton mapSearchToMap;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private MrMapSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mapSearchKeywords, @NonNull RecyclerView mapSearchList,
      @NonNull SmartRefreshLayout mapSearchListRefresh, @NonNull RecyclerView mapSearchSelector,
      @NonNull CButton mapSearchToMap) {
    this.rootView = rootView;
    this.mapSearchKeywords = mapSearchKeywords;
    this.mapSearchList = mapSearchList;
    this.mapSearchListRefresh = mapSearchListRefresh;
    this.mapSearchSelector = mapSearchSelector;
    this.mapSearchToMap = mapSearchToMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mr_map_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the error path, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.map_search_keywords;
      EditText mapSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchKeywords == null) {
        break missingId;
      }

      id = R.id.map_search_list;
      RecyclerView mapSearchList = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchList == null) {
        break missingId;
      }

      id = R.id.map_search_list_refresh;
      // The refresh layout is looked up separately from mapSearchList, so the binding does not
      // check whether one contains the other.
      SmartRefreshLayout mapSearchListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchListRefresh == null) {
        break missingId;
      }

      id = R.id.map_search_selector;
      RecyclerView mapSearchSelector = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchSelector == null) {
        break missingId;
      }

      id = R.id.map_search_to_map;
      CButton mapSearchToMap = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchToMap == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, otherwise this cast throws ClassCastException before
      // the object is built.
      return new MrMapSearchFragmentBinding((LinearLayout) rootView, mapSearchKeywords,
          mapSearchList, mapSearchListRefresh, mapSearchSelector, mapSearchToMap);
    }
    // For example, a layout missing map_search_to_map would produce a message ending in
    // "com.ixrodex:id/map_search_to_map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
