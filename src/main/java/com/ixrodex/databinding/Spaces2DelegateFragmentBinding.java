/*
 * Binds the spaces2_delegate_fragment layout, whose root is a LinearLayoutCompat, to five typed
 * child fields. Either inflate overload builds the tree and passes it to bind. bind checks each
 * child by id in a fixed order and throws on the first one that is absent; otherwise it builds an
 * instance whose fields never change.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2DelegateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClearText;

  /**
   * Only the reference is stored; the caller must attach an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView delegateRecycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayoutCompat spaces2DelegateNoAssign;

  /**
   * Typed as the library's SmartRefreshLayout, so the layout must declare that class, or a
   * subclass, at spaces2_delegate_refresh_layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout spaces2DelegateRefreshLayout;

  private Spaces2DelegateFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClearText, @NonNull RecyclerView delegateRecycler,
      @NonNull EditText searchInput, @NonNull LinearLayoutCompat spaces2DelegateNoAssign,
      @NonNull SmartRefreshLayout spaces2DelegateRefreshLayout) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.delegateRecycler = delegateRecycler;
    this.searchInput = searchInput;
    this.spaces2DelegateNoAssign = spaces2DelegateNoAssign;
    this.spaces2DelegateRefreshLayout = spaces2DelegateRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DelegateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from its XML layout_ attributes until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DelegateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies LayoutParams here; attaching happens in the
    // branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_delegate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_clear_text, delegate_recycler, search_input,
   * spaces2_delegate_no_assign, spaces2_delegate_refresh_layout, which decides which id is named
   * when several are absent.
   */
  @NonNull
  public static Spaces2DelegateFragmentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.delegate_recycler;
      RecyclerView delegateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (delegateRecycler == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_no_assign;
      LinearLayoutCompat spaces2DelegateNoAssign = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateNoAssign == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_refresh_layout;
      SmartRefreshLayout spaces2DelegateRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateRefreshLayout == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all five children are found, so a different
      // root class fails with ClassCastException only in that case.
      return new Spaces2DelegateFragmentBinding((LinearLayoutCompat) rootView, btnClearText,
          delegateRecycler, searchInput, spaces2DelegateNoAssign, spaces2DelegateRefreshLayout);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
