/*
 * Bottom share sheet for a news item. setData must be called before any option is tapped, because
 * every handler reads the item's title, content type name and canonical URL. Each option records
 * the share in three tracking systems. Email and message then hand the URL to the system apps,
 * LinkedIn and Twitter open an OldShareEditorWindow in place of this sheet, and Facebook and
 * cancel just dismiss.
 */
package com.v6.widget.share;

import com.ixrodex.CxMetrics;
import com.ixrodex.CxTrackingFirebase;
import com.melvetix.common.base.BasicActivity;
import com.v6.data.response.NewsItem;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.databinding.V6ShareWindowBinding;
import com.cyrozo.ixrodex.utils.AppUtil;

public class ShareWindow extends BasicShareWindow {
    private V6ShareWindowBinding binding;
    private OldShareEditorWindow editor;
    /**
     * Item to share; stays null until setData runs.
     */
    private NewsItem data;

    public ShareWindow(BasicActivity mActivity) {
        super(mActivity);
        this.binding = V6ShareWindowBinding.inflate(mActivity.getLayoutInflater());
        setContentView(binding.getRoot());
        onClick();
    }

    public void setData(NewsItem data) {
        this.data = data;
    }

    public OldShareEditorWindow getEditor() {
        return editor;
    }

    private void onClick() {
        binding.shareMail.getRoot().setOnClickListener(v -> {
            // Tracking event 71 tags the share with the item title and the channel name.
            CxMetrics.Companion.tracking(71, data.title, "Email");
            CxTrackingFirebase.INSTANCE.cxTracking("newsFeed_sharing").name(data.title)
                    .addition1("email").addition2(data.contentTypeName).submit();
            Metric.init().clickAction(Metric.C_NEWS_SHARE_EMAIL,data.canonicalUrl).commit();
            AppUtil.sendEmail(getActivity(), "", data.title, data.canonicalUrl);
        });
        binding.shareMessage.getRoot().setOnClickListener(v -> {
            CxMetrics.Companion.tracking(71, data.title, "Message");
            Metric.init().clickAction(Metric.C_NEWS_SHARE_MESSAGE,data.canonicalUrl).commit();
            AppUtil.sendSMS(getActivity(), "", data.canonicalUrl);
            CxTrackingFirebase.INSTANCE.cxTracking("newsFeed_sharing").name(data.title)
                    .addition1("message").addition2(data.contentTypeName).submit();
        });
        binding.shareLinkedIn.getRoot().setOnClickListener(v -> {
            CxMetrics.Companion.tracking(71, data.title, "LinkedIn");
            CxTrackingFirebase.INSTANCE.cxTracking("newsFeed_sharing").name(data.title)
                    .addition1("linkedin").addition2(data.contentTypeName).submit();
            Metric.init().clickAction(Metric.C_NEWS_SHARE_LINKEDIN,data.canonicalUrl).commit();
            toEditor(OldShareEditorWindow.SHARE_TO_LINKEDIN);
        });
        binding.shareTwitter.getRoot().setOnClickListener(v -> {
            CxMetrics.Companion.tracking(71, data.title, "Twitter");
            CxTrackingFirebase.INSTANCE.cxTracking("newsFeed_sharing").name(data.title)
                    .addition1("twitter").addition2(data.contentTypeName).submit();
            Metric.init().clickAction(Metric.C_NEWS_SHARE_TWITTER,data.canonicalUrl).commit();
            toEditor(OldShareEditorWindow.SHARE_TO_TWITTER);
        });
        binding.shareFacebook.getRoot().setOnClickListener(v -> {
            CxMetrics.Companion.tracking(71, data.title, "Facebook");
            CxTrackingFirebase.INSTANCE.cxTracking("newsFeed_sharing").name(data.title)
                    .addition1("facebook").addition2(data.contentTypeName).submit();
            Metric.init().clickAction(Metric.C_NEWS_SHARE_FACEBOOK,data.canonicalUrl).commit();
            // Unlike toEditor, which sets the keep-alpha flag to true, this path clears it before
            // dismissing and opens no further window.
            setKeepAlpha(false);
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The editor is created and shown before this sheet is dismissed, with keep-alpha set first,
     * and it stays reachable through getEditor. The argument is one of OldShareEditorWindow's
     * SHARE_TO constants.
     */
    public void toEditor(int witch) {
        setKeepAlpha(true);
        editor = new OldShareEditorWindow(getActivity(), data, witch);
        editor.show();
        dismiss();
    }

}
