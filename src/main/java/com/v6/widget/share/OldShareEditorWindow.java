/*
 * Popup editor for sharing a news item to LinkedIn, Twitter or Facebook. It shows the item's title
 * in an editable box, binds the chosen target and the item's canonical URL to the layout, and
 * closes from its close button.
 */
package com.v6.widget.share;

import com.melvetix.common.base.BasicActivity;
import com.v6.data.response.NewsItem;
import com.cyrozo.ixrodex.databinding.V6ShareEditorBinding;

public class OldShareEditorWindow extends BasicShareWindow {
    /**
     * Target codes are the same values ViewModel maps to its three selection flags: 0, 1 and 2.
     */
    public static final int SHARE_TO_LINKEDIN = 0;
    public static final int SHARE_TO_TWITTER = 1;
    public static final int SHARE_TO_FACEBOOK = 2;
    private final V6ShareEditorBinding binding;

    public OldShareEditorWindow(BasicActivity mActivity, NewsItem data, int selected) {
        super(mActivity);
        this.binding = V6ShareEditorBinding.inflate(mActivity.getLayoutInflater());
        setContentView(binding.getRoot());
        // The leading newline puts an empty first line before the title; with focus and the cursor
        // at 0, the user types above the title.
        binding.shareContent.setText("\n" + data.title);
        binding.shareContent.requestFocus();
        binding.shareContent.setSelection(0);
        binding.setSelected(selected);
        binding.setVm(new ViewModel(selected));
        binding.setShareUrl(data.canonicalUrl);
        onClick();
    }


    public void onClick() {
        binding.shareClose.setOnClickListener(v -> dismiss());
    }
}
