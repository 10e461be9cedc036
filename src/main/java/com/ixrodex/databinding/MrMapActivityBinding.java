/*
 * Gives typed access to a screen layout with a NoScrollViewPager, a FrameLayout and a TitleBar
 * under a LinearLayout root. The inflate overloads build the tree and pass the root to bind. bind
 * finds the three children by id in that order and passes them to the private constructor; any
 * absent child makes it throw instead.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NoScrollViewPager;
import com.melvetix.widget.title.TitleBar;

public final class MrMapActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NoScrollViewPager container;

    @NonNull
    public final FrameLayout container2;

    @NonNull
    public final TitleBar mrMapActivityTitleBar;

    /**
     * Private; only bind calls it, after each view has been found.
     */
    private MrMapActivityBinding(@NonNull LinearLayout rootView,
            @NonNull NoScrollViewPager container, @NonNull FrameLayout container2,
            @NonNull TitleBar mrMapActivityTitleBar) {
        this.rootView = rootView;
        this.container = container;
        this.container2 = container2;
        this.mrMapActivityTitleBar = mrMapActivityTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrMapActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the root itself, which bind needs, while a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.mr_map_activity, parent, false);
        // With attachToParent true the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three lookups run in a fixed order. If both container and container2 are absent, id
     * holds R.id.container when the break fires, so that is the name reported.
     */
    @NonNull
    public static MrMapActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            id = R.id.container;
            NoScrollViewPager container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.container2;
            FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.mr_map_activity_title_bar;
            TitleBar mrMapActivityTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mrMapActivityTitleBar == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other type throws ClassCastException.
            return new MrMapActivityBinding((LinearLayout) rootView, container, container2,
                    mrMapActivityTitleBar);
        }
        // getResourceName turns the held id into package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
