/*
 * Gives typed access to a LinearLayout holding two required TextViews. The inflate overloads build
 * the tree from R.layout.mr_directions_label_container_hook and pass the root to bind. bind finds
 * both children by id and hands them to the private constructor; if either is absent, it throws
 * instead of returning a partial binding.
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

public final class MrDirectionsLabelContainerHookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mrDirectionsOverrideEndButton;

    @NonNull
    public final TextView mrRouteOverrideButton;

    /**
     * Private; reached only from bind once both TextViews have been found.
     */
    private MrDirectionsLabelContainerHookBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mrDirectionsOverrideEndButton,
            @NonNull TextView mrRouteOverrideButton) {
        this.rootView = rootView;
        this.mrDirectionsOverrideEndButton = mrDirectionsOverrideEndButton;
        this.mrRouteOverrideButton = mrRouteOverrideButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrDirectionsLabelContainerHookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrDirectionsLabelContainerHookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below on request, and
        // then the parent must be non-null.
        View root = inflater.inflate(R.layout.mr_directions_label_container_hook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The two lookups run in order, so with both views absent the message names
     * mr_directions_override_end_button, the first one tried.
     */
    @NonNull
    public static MrDirectionsLabelContainerHookBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            id = R.id.mr_directions_override_end_button;
            TextView mrDirectionsOverrideEndButton = ViewBindings.findChildViewById(rootView, id);
            if (mrDirectionsOverrideEndButton == null) {
                break missingId;
            }

            id = R.id.mr_route_override_button;
            TextView mrRouteOverrideButton = ViewBindings.findChildViewById(rootView, id);
            if (mrRouteOverrideButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MrDirectionsLabelContainerHookBinding((LinearLayout) rootView,
                    mrDirectionsOverrideEndButton, mrRouteOverrideButton);
        }
        // The message uses the full resource name, package:id/entry, of the id held when the block
        // was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
