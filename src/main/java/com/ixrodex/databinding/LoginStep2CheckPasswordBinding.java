/*
 * Gives typed access to the views of the password-check layout. Either inflate overload builds the
 * tree from R.layout.login_step2_check_password and passes its root to bind. bind finds eleven
 * required children by id and hands them, with the root, to the private constructor. Callers then
 * use public final fields such as the password field, the next button and the error text instead
 * of looking views up. Each field is set once, so a binding stays tied to the tree it was built
 * from; inflating again gives new views and a new binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

/**
 * Implements ViewBinding so code that holds any binding can reach its top-level view through
 * getRoot.
 */
public final class LoginStep2CheckPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView contackSuport;

    @NonNull
    public final EditText edtPass;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView lenovoLoadingIcon;

    @NonNull
    public final TextView loginEmailTips;

    @NonNull
    public final TextView loginForgotPwd;

    @NonNull
    public final Guideline splashEnd;

    @NonNull
    public final Guideline splashStart;

    @NonNull
    public final CButton step2BtnNext;

    @NonNull
    public final LinearLayout step2LoginTipsBody;

    @NonNull
    public final TextView tvLoginPassErrorTips;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * views is null.
     */
    private LoginStep2CheckPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contackSuport, @NonNull EditText edtPass, @NonNull ImageView infoIcon,
            @NonNull ImageView lenovoLoadingIcon, @NonNull TextView loginEmailTips,
            @NonNull TextView loginForgotPwd, @NonNull Guideline splashEnd,
            @NonNull Guideline splashStart, @NonNull CButton step2BtnNext,
            @NonNull LinearLayout step2LoginTipsBody, @NonNull TextView tvLoginPassErrorTips) {
        this.rootView = rootView;
        this.contackSuport = contackSuport;
        this.edtPass = edtPass;
        this.infoIcon = infoIcon;
        this.lenovoLoadingIcon = lenovoLoadingIcon;
        this.loginEmailTips = loginEmailTips;
        this.loginForgotPwd = loginForgotPwd;
        this.splashEnd = splashEnd;
        this.splashStart = splashStart;
        this.step2BtnNext = step2BtnNext;
        this.step2LoginTipsBody = step2LoginTipsBody;
        this.tvLoginPassErrorTips = tvLoginPassErrorTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root are not turned into layout params until
     * some container later adds the view.
     */
    @NonNull
    public static LoginStep2CheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginStep2CheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attachToRoot false lets the parent build the root's
        // layout params. It also makes inflate return the inflated root rather than the parent,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.login_step2_check_password, parent, false);
        // The parent is used directly here, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child below the root in a fixed order and stops at the first one
     * absent. The break leaves the labeled block, skipping the constructor call and falling
     * through to the throw.
     */
    @NonNull
    public static LoginStep2CheckPasswordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            // Example: if contack_suport is found but edt_pass is not, id still holds
            // R.id.edt_pass when the break fires, so the message names edt_pass and views later in
            // the order are never searched.
            id = R.id.contack_suport;
            TextView contackSuport = ViewBindings.findChildViewById(rootView, id);
            if (contackSuport == null) {
                break missingId;
            }

            id = R.id.edt_pass;
            EditText edtPass = ViewBindings.findChildViewById(rootView, id);
            if (edtPass == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.lenovo_loading_icon;
            ImageView lenovoLoadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (lenovoLoadingIcon == null) {
                break missingId;
            }

            id = R.id.login_email_tips;
            TextView loginEmailTips = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailTips == null) {
                break missingId;
            }

            id = R.id.login_forgot_pwd;
            TextView loginForgotPwd = ViewBindings.findChildViewById(rootView, id);
            if (loginForgotPwd == null) {
                break missingId;
            }

            id = R.id.splash_end;
            Guideline splashEnd = ViewBindings.findChildViewById(rootView, id);
            if (splashEnd == null) {
                break missingId;
            }

            id = R.id.splash_start;
            Guideline splashStart = ViewBindings.findChildViewById(rootView, id);
            if (splashStart == null) {
                break missingId;
            }

            id = R.id.step2_btn_next;
            CButton step2BtnNext = ViewBindings.findChildViewById(rootView, id);
            if (step2BtnNext == null) {
                break missingId;
            }

            id = R.id.step2_login_tips_body;
            LinearLayout step2LoginTipsBody = ViewBindings.findChildViewById(rootView, id);
            if (step2LoginTipsBody == null) {
                break missingId;
            }

            id = R.id.tv_login_pass_error_tips;
            TextView tvLoginPassErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginPassErrorTips == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new LoginStep2CheckPasswordBinding((ConstraintLayout) rootView, contackSuport,
                    edtPass, infoIcon, lenovoLoadingIcon, loginEmailTips, loginForgotPwd,
                    splashEnd, splashStart, step2BtnNext, step2LoginTipsBody, tvLoginPassErrorTips);
        }
        // getResourceName returns the full name in the form package:id/entry, so the message shows
        // the readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
