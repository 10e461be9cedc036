/*
 * A view binding for the share editor layout: the constructor finds the views once, and the
 * setters fill them. setSelected writes the title from a string array, setVm marks the three
 * platform buttons from the view model's flags, and setShareUrl shows the link.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyrozo.ixrodex.R;
import com.v6.widget.share.ViewModel;

public class V6ShareEditorBinding implements ViewBinding {
    private final View root;
    /**
     * Only the editor and close views are public; the title and url are reached through the
     * setters.
     */
    public final EditText shareContent;
    public final View shareClose;
    private final TextView shareTitle;
    private final TextView shareUrl;

    private V6ShareEditorBinding(View root) {
        this.root = root;
        shareContent = root.findViewById(R.id.share_content);
        shareClose = root.findViewById(R.id.share_close);
        shareTitle = root.findViewById(R.id.share_title);
        shareUrl = root.findViewById(R.id.share_url);
    }

    public static V6ShareEditorBinding inflate(LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the layout's root are not applied until the
        // view is added to a container.
        return new V6ShareEditorBinding(inflater.inflate(R.layout.v6_share_editor, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The title names the platform: 0 LinkedIn, 1 Twitter, 2 Facebook. */
    public void setSelected(int selected) {
        String[] targets = root.getResources().getStringArray(R.array.v6_share_targets);
        // For example, 1 picks targets[1], while -1 or an index past the array gives an empty
        // name.
        shareTitle.setText(root.getResources().getString(R.string.v6_share_to, selected >= 0 && selected < targets.length ? targets[selected] : ""));
    }

    public void setVm(ViewModel vm) {
        root.findViewById(R.id.share_linked_in).setActivated(Boolean.TRUE.equals(vm.selLinkedIn.get()));
        root.findViewById(R.id.share_twitter).setActivated(Boolean.TRUE.equals(vm.selTwitter.get()));
        root.findViewById(R.id.share_facebook).setActivated(Boolean.TRUE.equals(vm.selFacebook.get()));
    }

    public void setShareUrl(String url) {
        shareUrl.setText(url);
    }
}
