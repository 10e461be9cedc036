/*
 * Binds the mr_map_friends_item layout, a LinearLayout holding an AvatarView and two TextViews.
 * The inflate overloads produce the view tree and defer to bind. bind resolves avatar, name and
 * time by id in that order and throws a NullPointerException with the resource name of the first
 * one that is absent; otherwise the private constructor stores all three with the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class MrMapFriendsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AvatarView. The lookup in bind is generic and returns whatever view sits under the
   * id, so a different class there fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AvatarView mrMapFriendItemAvatar;

  @NonNull
  public final TextView mrMapFriendItemName;

  @NonNull
  public final TextView mrMapFriendItemTime;

  private MrMapFriendsItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView mrMapFriendItemAvatar, @NonNull TextView mrMapFriendItemName,
      @NonNull TextView mrMapFriendItemTime) {
    this.rootView = rootView;
    this.mrMapFriendItemAvatar = mrMapFriendItemAvatar;
    this.mrMapFriendItemName = mrMapFriendItemName;
    this.mrMapFriendItemTime = mrMapFriendItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrMapFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrMapFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mr_map_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the avatar and name exist but the time view does not, id is R.id.mr_map_friend_item_time at
   * the break, and getResourceName turns it into the text appended after "Missing required view
   * with ID: ".
   */
  @NonNull
  public static MrMapFriendsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr_map_friend_item_avatar;
      AvatarView mrMapFriendItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFriendItemAvatar == null) {
        break missingId;
      }

      id = R.id.mr_map_friend_item_name;
      TextView mrMapFriendItemName = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFriendItemName == null) {
        break missingId;
      }

      id = R.id.mr_map_friend_item_time;
      TextView mrMapFriendItemTime = ViewBindings.findChildViewById(rootView, id);
      if (mrMapFriendItemTime == null) {
        break missingId;
      }

      return new MrMapFriendsItemBinding((LinearLayout) rootView, mrMapFriendItemAvatar,
          mrMapFriendItemName, mrMapFriendItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
