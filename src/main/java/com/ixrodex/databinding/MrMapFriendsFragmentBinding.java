/*
 * Binds the mr_map_friends_fragment layout, whose root is a SmartRefreshLayout wrapping a
 * LinearLayout and a RecyclerView list. Inflation and binding follow the same route as the other
 * bindings. Unlike them, bind takes the container directly from the root instead of looking it up,
 * so getRoot and mrMapFriendContainer return the same object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MrMapFriendsFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same instance as rootView, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final SmartRefreshLayout mrMapFriendContainer;

  @NonNull
  public final LinearLayout mrMapFriendsEmpty;

  @NonNull
  public final RecyclerView mrMapFriendsList;

  private MrMapFriendsFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mrMapFriendContainer, @NonNull LinearLayout mrMapFriendsEmpty,
      @NonNull RecyclerView mrMapFriendsList) {
    this.rootView = rootView;
    this.mrMapFriendContainer = mrMapFriendContainer;
    this.mrMapFriendsEmpty = mrMapFriendsEmpty;
    this.mrMapFriendsList = mrMapFriendsList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_friends_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrMapFriendsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is taken by a cast rather than by id and can never
      // be reported missing. A root of any other type fails here with a ClassCastException before
      // any lookup runs.
      SmartRefreshLayout mrMapFriendContainer = (SmartRefreshLayout) rootView;

      // Only the two children are searched for. If the first of them is missing, id is
      // R.id.mr_map_friends_empty when the block breaks, and the list is never checked.
      id = R.id.mr_map_friends_empty;
      LinearLayout mrMapFriendsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFriendsEmpty == null) {
        break missingId;
      }

      id = R.id.mr_map_friends_list;
      RecyclerView mrMapFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFriendsList == null) {
        break missingId;
      }

      return new MrMapFriendsFragmentBinding((SmartRefreshLayout) rootView, mrMapFriendContainer,
          mrMapFriendsEmpty, mrMapFriendsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
