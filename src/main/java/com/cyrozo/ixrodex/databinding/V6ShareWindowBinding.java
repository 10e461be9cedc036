/*
 * A view binding for the share window layout: the constructor looks up the five share targets and
 * the cancel button once. Each target is exposed as a ViewBinding whose getRoot returns that one
 * view.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrozo.ixrodex.R;

public class V6ShareWindowBinding implements ViewBinding {
    private final View root;
    public final ViewBinding shareMail;
    public final ViewBinding shareMessage;
    public final ViewBinding shareLinkedIn;
    public final ViewBinding shareTwitter;
    public final ViewBinding shareFacebook;
    public final View btnCancel;

    private V6ShareWindowBinding(View root) {
        this.root = root;
        View mail = root.findViewById(R.id.share_mail), message = root.findViewById(R.id.share_message),
                linkedIn = root.findViewById(R.id.share_linked_in), twitter = root.findViewById(R.id.share_twitter),
                facebook = root.findViewById(R.id.share_facebook);
        // Each lambda implements ViewBinding's single getRoot method over a view found above; a
        // missing id yields a binding whose getRoot returns null.
        shareMail = () -> mail;
        shareMessage = () -> message;
        shareLinkedIn = () -> linkedIn;
        shareTwitter = () -> twitter;
        shareFacebook = () -> facebook;
        btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static V6ShareWindowBinding inflate(LayoutInflater inflater) {
        return new V6ShareWindowBinding(inflater.inflate(R.layout.v6_share_window, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
