/*
 * Wraps a layout whose root is the only view it exposes: bind does no child lookups, just a null
 * check and a cast, so getRoot and mrContainerFragment return the same FrameLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class MrContainerFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mrContainerFragment;

    private MrContainerFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mrContainerFragment) {
        this.rootView = rootView;
        this.mrContainerFragment = mrContainerFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mr_container_fragment, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MrContainerFragmentBinding bind(@NonNull View rootView) {
        // Stands in for the lookup checks other bindings make; a null root fails here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The field is the root itself; a root that is not a FrameLayout throws ClassCastException
        // here.
        FrameLayout mrContainerFragment = (FrameLayout) rootView;

        return new MrContainerFragmentBinding((FrameLayout) rootView, mrContainerFragment);
    }
}
