/*
 * Binds universal_search_fragment, whose ConstraintLayout root contains seven views looked up by
 * ID: two ImageViews, a LinearLayout, an EditText, a RecyclerView, a TextView and a
 * SmartRefreshLayout. Callers get a binding from inflate, which creates the tree and delegates to
 * bind, or from bind given an existing tree. bind checks the views in a fixed order and throws on
 * the first absent one, so a returned binding has all seven fields set and none null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UniversalSearchFragmentBinding implements ViewBinding {
  /**
   * Set from a cast that bind makes only after every lookup has succeeded, so a root of another
   * type fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final LinearLayout universalSearchBar;

  @NonNull
  public final ImageView universalSearchBarIcon;

  @NonNull
  public final EditText universalSearchEdit;

  @NonNull
  public final RecyclerView universalSearchResult;

  @NonNull
  public final TextView universalSearchResultEmpty;

  @NonNull
  public final SmartRefreshLayout universalSearchResultRefresh;

  private UniversalSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClearText, @NonNull LinearLayout universalSearchBar,
      @NonNull ImageView universalSearchBarIcon, @NonNull EditText universalSearchEdit,
      @NonNull RecyclerView universalSearchResult, @NonNull TextView universalSearchResultEmpty,
      @NonNull SmartRefreshLayout universalSearchResultRefresh) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.universalSearchBar = universalSearchBar;
    this.universalSearchBarIcon = universalSearchBarIcon;
    this.universalSearchEdit = universalSearchEdit;
    this.universalSearchResult = universalSearchResult;
    this.universalSearchResultEmpty = universalSearchResultEmpty;
    this.universalSearchResultRefresh = universalSearchResultRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for adding getRoot to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and adding to parent is done by hand. This
    // way bind always receives the inflated root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.universal_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_clear_text;
      // findChildViewById returns null when no descendant has this ID, and for every ID when the
      // root is not a ViewGroup. Either case sends control to the throw.
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.universal_search_bar;
      LinearLayout universalSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBar == null) {
        break missingId;
      }

      id = R.id.universal_search_bar_icon;
      ImageView universalSearchBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBarIcon == null) {
        break missingId;
      }

      id = R.id.universal_search_edit;
      EditText universalSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchEdit == null) {
        break missingId;
      }

      id = R.id.universal_search_result;
      RecyclerView universalSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchResult == null) {
        break missingId;
      }

      id = R.id.universal_search_result_empty;
      TextView universalSearchResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchResultEmpty == null) {
        break missingId;
      }

      id = R.id.universal_search_result_refresh;
      SmartRefreshLayout universalSearchResultRefresh = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchResultRefresh == null) {
        break missingId;
      }

      return new UniversalSearchFragmentBinding((ConstraintLayout) rootView, btnClearText,
          universalSearchBar, universalSearchBarIcon, universalSearchEdit, universalSearchResult,
          universalSearchResultEmpty, universalSearchResultRefresh);
    }
    // Example: if the layout lacked universal_search_edit, the first three lookups pass and id
    // holds R.id.universal_search_edit at the break, so the message ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
