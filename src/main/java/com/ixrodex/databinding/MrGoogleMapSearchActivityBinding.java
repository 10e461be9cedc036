/*
 * Gives typed access to a screen layout made of a FrameLayout container and a TitleBar under a
 * LinearLayout root. The inflate overloads build the tree and pass the root to bind. bind finds
 * both children by id, container first, and passes them to the private constructor; if either is
 * missing, it throws instead.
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
import com.melvetix.widget.title.TitleBar;

public final class MrGoogleMapSearchActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout mrGoogleMapSearchContainer;

    @NonNull
    public final TitleBar mrGoogleMapSearchTitleBar;

    /**
     * Private; bind supplies both views after checking each for null.
     */
    private MrGoogleMapSearchActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout mrGoogleMapSearchContainer,
            @NonNull TitleBar mrGoogleMapSearchTitleBar) {
        this.rootView = rootView;
        this.mrGoogleMapSearchContainer = mrGoogleMapSearchContainer;
        this.mrGoogleMapSearchTitleBar = mrGoogleMapSearchTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrGoogleMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrGoogleMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the root itself for bind, while the parent,
        // if given, still supplies layout params.
        View root = inflater.inflate(R.layout.mr_google_map_search_activity, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the container up first, then the title bar. The first one not found below the root
     * ends the block and becomes the id named in the exception.
     */
    @NonNull
    public static MrGoogleMapSearchActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            id = R.id.mr_google_map_search_container;
            FrameLayout mrGoogleMapSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (mrGoogleMapSearchContainer == null) {
                break missingId;
            }

            id = R.id.mr_google_map_search_title_bar;
            TitleBar mrGoogleMapSearchTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mrGoogleMapSearchTitleBar == null) {
                break missingId;
            }

            // Casting assumes a LinearLayout root; any other type throws ClassCastException.
            return new MrGoogleMapSearchActivityBinding((LinearLayout) rootView,
                    mrGoogleMapSearchContainer, mrGoogleMapSearchTitleBar);
        }
        // getResourceName turns the held id into package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
