/*
 * Gives typed access to a search screen layout under a LinearLayout root: a keyword EditText, a
 * RecyclerView list, a SmartRefreshLayout and a LinearLayout. The inflate overloads build the tree
 * and pass the root to bind, which finds the four children by id in order and passes them to the
 * private constructor. Each is required, so a layout without any of them makes bind throw rather
 * than return a binding with a null field.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MrGoogleMapSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText googleMapSearchKeywords;

    @NonNull
    public final RecyclerView googleMapSearchList;

    @NonNull
    public final SmartRefreshLayout googleMapSearchListRefresh;

    @NonNull
    public final LinearLayout googleMapSearchMap;

    /**
     * Private; bind is the only caller and has already checked every argument for null.
     */
    private MrGoogleMapSearchFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull EditText googleMapSearchKeywords, @NonNull RecyclerView googleMapSearchList,
            @NonNull SmartRefreshLayout googleMapSearchListRefresh,
            @NonNull LinearLayout googleMapSearchMap) {
        this.rootView = rootView;
        this.googleMapSearchKeywords = googleMapSearchKeywords;
        this.googleMapSearchList = googleMapSearchList;
        this.googleMapSearchListRefresh = googleMapSearchListRefresh;
        this.googleMapSearchMap = googleMapSearchMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are applied only when a container later adds
     * it.
     */
    @NonNull
    public static MrGoogleMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrGoogleMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attachToRoot false keeps the
        // inflated root as the return value for bind.
        View root = inflater.inflate(R.layout.mr_google_map_search_fragment, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search at any depth below the root, so the list is found whether or not it sits
     * inside the refresh layout.
     */
    @NonNull
    public static MrGoogleMapSearchFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            // Example: with the keyword field present and both the list and the refresh layout
            // absent, the break fires at the list lookup, so only the list's id is named.
            id = R.id.google_map_search_keywords;
            EditText googleMapSearchKeywords = ViewBindings.findChildViewById(rootView, id);
            if (googleMapSearchKeywords == null) {
                break missingId;
            }

            id = R.id.google_map_search_list;
            RecyclerView googleMapSearchList = ViewBindings.findChildViewById(rootView, id);
            if (googleMapSearchList == null) {
                break missingId;
            }

            id = R.id.google_map_search_list_refresh;
            SmartRefreshLayout googleMapSearchListRefresh = ViewBindings.findChildViewById(rootView, id);
            if (googleMapSearchListRefresh == null) {
                break missingId;
            }

            id = R.id.google_map_search_map;
            LinearLayout googleMapSearchMap = ViewBindings.findChildViewById(rootView, id);
            if (googleMapSearchMap == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another type throws ClassCastException.
            return new MrGoogleMapSearchFragmentBinding((LinearLayout) rootView,
                    googleMapSearchKeywords, googleMapSearchList, googleMapSearchListRefresh,
                    googleMapSearchMap);
        }
        // The full resource name, package:id/entry, of the first missing id forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
