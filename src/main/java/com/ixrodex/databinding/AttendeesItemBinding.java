/*
 * Abstract data-binding holder for an attendee list row. It keeps direct references to the row's
 * eight views and to two bindable variables, the selection flag and the attendee, which subclasses
 * set through the abstract setters. inflate always inflates a fresh row and wraps it in
 * AttendeesItemBindingImpl with no binding component.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.attendees.source.entities.AttendeeEntity;
import com.ixrodex.widget.AvatarView;

public abstract class AttendeesItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout attendeeItemSelectorAvatar;

  @NonNull
  public final CheckBox attendeeItemSelectorBox;

  @NonNull
  public final FrameLayout attendeeItemSelectorBoxBackground;

  @NonNull
  public final TextView attendeesItemSmLabel1;

  @NonNull
  public final TextView attendeesItemSmLabel2;

  @NonNull
  public final TextView attendeesItemSmPercent;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout smBox;

  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected AttendeeEntity mEntity;

  protected AttendeesItemBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout attendeeItemSelectorAvatar, CheckBox attendeeItemSelectorBox,
      FrameLayout attendeeItemSelectorBoxBackground, TextView attendeesItemSmLabel1,
      TextView attendeesItemSmLabel2, TextView attendeesItemSmPercent, AvatarView avatar,
      ConstraintLayout smBox) {
    super(bindingComponent, root, localFieldCount);
    this.attendeeItemSelectorAvatar = attendeeItemSelectorAvatar;
    this.attendeeItemSelectorBox = attendeeItemSelectorBox;
    this.attendeeItemSelectorBoxBackground = attendeeItemSelectorBoxBackground;
    this.attendeesItemSmLabel1 = attendeesItemSmLabel1;
    this.attendeesItemSmLabel2 = attendeesItemSmLabel2;
    this.attendeesItemSmPercent = attendeesItemSmPercent;
    this.avatar = avatar;
    this.smBox = smBox;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  public abstract void setEntity(@Nullable AttendeeEntity entity);

  @NonNull
  public static AttendeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so root is the row itself; inflating
    // with attach on would return the parent instead.
    View root = inflater.inflate(R.layout.attendees_item, parent, false);
    // Attaching with a null parent throws a NullPointerException here, so a caller asking to
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return new AttendeesItemBindingImpl(null, root);
  }
}
