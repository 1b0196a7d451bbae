/*
 * Gives typed access to a tray video tile's ConstraintLayout root and its seven children. inflate
 * creates item_tray_video_tile and hands it to bind. bind looks the children up with
 * ViewFinder.findChildView in field order and either builds the binding or throws for the first
 * one that is absent. All fields are public and final, and callers read root directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import au.com.velsarex.player.common.multi.ContentItemNumberView;
import au.com.velsarex.player.common.playback.view.VideoProgressView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * Binding for a related video tile in the player tray.
 **/
public final class VideoTileBinding {
    public final ConstraintLayout root;
    public final View trayCarouselVideoItem;
    public final View tileBorder;
    public final ImageView trayVideoTileImageView;
    public final ImageView tileBadgeThumbnail;
    public final TextView textViewEpisodeTitle;
    /**
     * The view under related_resume_progress must be a VideoProgressView, because bind assigns it
     * to a variable of that type.
     */
    public final VideoProgressView relatedResumeProgress;
    public final ContentItemNumberView multiIndex;

    /**
     * Stores the views as given, with no null checks; bind calls it only after verifying each one.
     */
    public VideoTileBinding(ConstraintLayout root, View trayCarouselVideoItem, View tileBorder, ImageView trayVideoTileImageView, ImageView tileBadgeThumbnail, TextView textViewEpisodeTitle, VideoProgressView relatedResumeProgress, ContentItemNumberView multiIndex) {
        this.root = root;
        this.trayCarouselVideoItem = trayCarouselVideoItem;
        this.tileBorder = tileBorder;
        this.trayVideoTileImageView = trayVideoTileImageView;
        this.tileBadgeThumbnail = tileBadgeThumbnail;
        this.textViewEpisodeTitle = textViewEpisodeTitle;
        this.relatedResumeProgress = relatedResumeProgress;
        this.multiIndex = multiIndex;
    }

    /**
     * Inflates item_tray_video_tile; attachToParent false leaves adding the root to the caller.
     */
    public static VideoTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout params without the tile being added. A
        // null parent leaves the tile's own layout attributes unused.
        View root = inflater.inflate(R.layout.item_tray_video_tile, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the tile already in parent.
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_tray_video_tile, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static VideoTileBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it names the missing child.
        int id;
        // Any break jumps past the return to the throw at the end of the method.
        missingId: {
            id = R.id.tray_carousel_video_item;
            View trayCarouselVideoItem = ViewFinder.findChildView(rootView, id);
            if (trayCarouselVideoItem == null) {
                break missingId;
            }
            id = R.id.tile_border;
            View tileBorder = ViewFinder.findChildView(rootView, id);
            if (tileBorder == null) {
                break missingId;
            }
            id = R.id.tray_video_tile_image_view;
            ImageView trayVideoTileImageView = ViewFinder.findChildView(rootView, id);
            if (trayVideoTileImageView == null) {
                break missingId;
            }
            id = R.id.tile_badge_thumbnail;
            ImageView tileBadgeThumbnail = ViewFinder.findChildView(rootView, id);
            if (tileBadgeThumbnail == null) {
                break missingId;
            }
            id = R.id.text_view_episode_title;
            TextView textViewEpisodeTitle = ViewFinder.findChildView(rootView, id);
            // Example: a tile without text_view_episode_title leaves the block here with that id
            // set, and the message names it; the progress view and the index are never looked up.
            if (textViewEpisodeTitle == null) {
                break missingId;
            }
            id = R.id.related_resume_progress;
            VideoProgressView relatedResumeProgress = ViewFinder.findChildView(rootView, id);
            if (relatedResumeProgress == null) {
                break missingId;
            }
            id = R.id.multi_index;
            ContentItemNumberView multiIndex = ViewFinder.findChildView(rootView, id);
            if (multiIndex == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout only after all seven lookups, so a wrong root
            // type throws ClassCastException here.
            return new VideoTileBinding((ConstraintLayout) rootView, trayCarouselVideoItem, tileBorder, trayVideoTileImageView, tileBadgeThumbnail, textViewEpisodeTitle, relatedResumeProgress, multiIndex);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not in
        // rootView's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
