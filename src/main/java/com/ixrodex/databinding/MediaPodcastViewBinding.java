/*
 * Gives typed access to the views of the podcast player layout. The inflate overloads build the
 * tree from R.layout.media_podcast_view and pass the root to bind. bind finds ten required
 * children and passes them to the private constructor; they include the play, previous and forward
 * images, the current and end time texts, the seek bar and a progress bar. The root is a
 * LinearLayout, and callers update the player display through the public final fields, which stay
 * fixed for the life of the binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

/**
 * Implements ViewBinding so generic code can take the top-level view from getRoot.
 */
public final class MediaPodcastViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout newsDetailPodcastControls;

    @NonNull
    public final ImageView newsDetailPodcastPrevious;

    @NonNull
    public final TextView newsDetailsPodcastCurrent;

    @NonNull
    public final TextView newsDetailsPodcastEnd;

    @NonNull
    public final ImageView newsDetailsPodcastForward;

    @NonNull
    public final ImageView newsDetailsPodcastPlay;

    @NonNull
    public final FrameLayout newsDetailsPodcastPlayPauseWrapper;

    @NonNull
    public final ProgressBar newsDetailsPodcastPlayProgressBar;

    @NonNull
    public final SeekBar newsDetailsPodcastSeek;

    @NonNull
    public final LinearLayout newsDetailsPodcastSeekBarWrapper;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private MediaPodcastViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout newsDetailPodcastControls,
            @NonNull ImageView newsDetailPodcastPrevious, @NonNull TextView newsDetailsPodcastCurrent,
            @NonNull TextView newsDetailsPodcastEnd, @NonNull ImageView newsDetailsPodcastForward,
            @NonNull ImageView newsDetailsPodcastPlay,
            @NonNull FrameLayout newsDetailsPodcastPlayPauseWrapper,
            @NonNull ProgressBar newsDetailsPodcastPlayProgressBar,
            @NonNull SeekBar newsDetailsPodcastSeek,
            @NonNull LinearLayout newsDetailsPodcastSeekBarWrapper) {
        this.rootView = rootView;
        this.newsDetailPodcastControls = newsDetailPodcastControls;
        this.newsDetailPodcastPrevious = newsDetailPodcastPrevious;
        this.newsDetailsPodcastCurrent = newsDetailsPodcastCurrent;
        this.newsDetailsPodcastEnd = newsDetailsPodcastEnd;
        this.newsDetailsPodcastForward = newsDetailsPodcastForward;
        this.newsDetailsPodcastPlay = newsDetailsPodcastPlay;
        this.newsDetailsPodcastPlayPauseWrapper = newsDetailsPodcastPlayPauseWrapper;
        this.newsDetailsPodcastPlayProgressBar = newsDetailsPodcastPlayProgressBar;
        this.newsDetailsPodcastSeek = newsDetailsPodcastSeek;
        this.newsDetailsPodcastSeekBarWrapper = newsDetailsPodcastSeekBarWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes take effect only once a
     * container adds it.
     */
    @NonNull
    public static MediaPodcastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPodcastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets it supply layout params and keeps the
        // return value the inflated root, which bind needs. Adding to the parent is left to the
        // next step.
        View root = inflater.inflate(R.layout.media_podcast_view, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for each child at any depth below the root, in the order listed, so views nested
     * inside the wrappers are still found. The first absent one ends the labeled block and leads
     * to the throw.
     */
    @NonNull
    public static MediaPodcastViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a failure can name the missing one.
        int id;
        missingId: {
            // If several views are absent, only the first in this order is reported. For example,
            // with both the controls layout and the seek bar gone, the message names
            // news_detail_podcast_controls.
            id = R.id.news_detail_podcast_controls;
            LinearLayout newsDetailPodcastControls = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailPodcastControls == null) {
                break missingId;
            }

            id = R.id.news_detail_podcast_previous;
            ImageView newsDetailPodcastPrevious = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailPodcastPrevious == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_current;
            TextView newsDetailsPodcastCurrent = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastCurrent == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_end;
            TextView newsDetailsPodcastEnd = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastEnd == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_forward;
            ImageView newsDetailsPodcastForward = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastForward == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_play;
            ImageView newsDetailsPodcastPlay = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastPlay == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_play_pause_wrapper;
            FrameLayout newsDetailsPodcastPlayPauseWrapper = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastPlayPauseWrapper == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_play_progressBar;
            ProgressBar newsDetailsPodcastPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastPlayProgressBar == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_seek;
            SeekBar newsDetailsPodcastSeek = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastSeek == null) {
                break missingId;
            }

            id = R.id.news_details_podcast_seek_bar_wrapper;
            LinearLayout newsDetailsPodcastSeekBarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastSeekBarWrapper == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // after all lookups succeed.
            return new MediaPodcastViewBinding((LinearLayout) rootView, newsDetailPodcastControls,
                    newsDetailPodcastPrevious, newsDetailsPodcastCurrent, newsDetailsPodcastEnd,
                    newsDetailsPodcastForward, newsDetailsPodcastPlay,
                    newsDetailsPodcastPlayPauseWrapper, newsDetailsPodcastPlayProgressBar,
                    newsDetailsPodcastSeek, newsDetailsPodcastSeekBarWrapper);
        }
        // getResourceName turns the int id into its full name, package:id/entry, for the message.
        // It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
