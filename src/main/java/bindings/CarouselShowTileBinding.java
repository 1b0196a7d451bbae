/*
 * Holds the views of a show tile whose layout is a merge layout, so the tile's own view serves as
 * the root. inflate merges the layout into the parent and binds against that parent. bind requires
 * seven views in a fixed order and throws naming the first one absent, then collects seven more
 * that may be null. The @Nullable fields are those seven optional views, which layout variants may
 * leave out, so code using them has to check for null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.views.ViewFinder;
import au.com.velsarex.carousel.mobile.widgets.ResumeProgressView;
import au.com.velsarex.flash.R;

/**
 * Binding for the views of a show tile, merged into its CarouselShowTileView. The nullable views
 * exist only in the tablet and TV variants of the layout.
 **/
public final class CarouselShowTileBinding {
    /**
     * For a tile built through inflate, this is the parent passed in, not a view from the layout.
     */
    public final View root;
    public final TextView titleText;
    public final TextView infolineText;
    public final ImageView itemQualityBadge;
    public final TextView synopsisText;
    public final ImageView videoThumbnail;
    public final ImageView videoBadge;
    public final ResumeProgressView resumeProgressView;
    @Nullable
    public final TextView itemHeader;
    @Nullable
    public final View focusIndicatorView;
    @Nullable
    public final View videoThumbnailLayout;
    @Nullable
    public final TextView mostRecentItemHeader;
    @Nullable
    public final ImageView mostRecentItemIcon;
    @Nullable
    public final View resumeProgressGradient;
    @Nullable
    public final TextView resumeTitle;

    public CarouselShowTileBinding(View root, TextView titleText, TextView infolineText,
            ImageView itemQualityBadge, TextView synopsisText, ImageView videoThumbnail, ImageView videoBadge,
            ResumeProgressView resumeProgressView, @Nullable TextView itemHeader,
            @Nullable View focusIndicatorView, @Nullable View videoThumbnailLayout,
            @Nullable TextView mostRecentItemHeader, @Nullable ImageView mostRecentItemIcon,
            @Nullable View resumeProgressGradient, @Nullable TextView resumeTitle) {
        this.root = root;
        this.titleText = titleText;
        this.infolineText = infolineText;
        this.itemQualityBadge = itemQualityBadge;
        this.synopsisText = synopsisText;
        this.videoThumbnail = videoThumbnail;
        this.videoBadge = videoBadge;
        this.resumeProgressView = resumeProgressView;
        this.itemHeader = itemHeader;
        this.focusIndicatorView = focusIndicatorView;
        this.videoThumbnailLayout = videoThumbnailLayout;
        this.mostRecentItemHeader = mostRecentItemHeader;
        this.mostRecentItemIcon = mostRecentItemIcon;
        this.resumeProgressGradient = resumeProgressGradient;
        this.resumeTitle = resumeTitle;
    }

    /**
     * Inflates carousel_show_tile (a merge layout) into parent, which becomes the root.
     */
    public static CarouselShowTileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own and must inflate into a parent, so a null parent
        // is rejected here with the parameter's name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null, which a merge
        // layout requires; the layout's children become direct children of parent.
        inflater.inflate(R.layout.carousel_show_tile, parent);
        // Binding against parent works because the merged children now hang directly from it.
        return bind(parent);
    }

    /**
     * Binds the tile's views, or throws NullPointerException naming the first required view the
     * layout lacks.
     */
    public static CarouselShowTileBinding bind(View rootView) {
        int id;
        // id tracks each required lookup in turn. Breaking out of the labelled block skips the
        // return and leaves id at the view that was not found; for example, a tile with a
        // thumbnail but no badge leaves id at video_badge.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.infoline_text;
            TextView infolineText = ViewFinder.findChildView(rootView, id);
            if (infolineText == null) {
                break missingId;
            }
            id = R.id.item_quality_badge;
            ImageView itemQualityBadge = ViewFinder.findChildView(rootView, id);
            if (itemQualityBadge == null) {
                break missingId;
            }
            id = R.id.synopsis_text;
            TextView synopsisText = ViewFinder.findChildView(rootView, id);
            if (synopsisText == null) {
                break missingId;
            }
            id = R.id.video_thumbnail;
            ImageView videoThumbnail = ViewFinder.findChildView(rootView, id);
            if (videoThumbnail == null) {
                break missingId;
            }
            id = R.id.video_badge;
            ImageView videoBadge = ViewFinder.findChildView(rootView, id);
            if (videoBadge == null) {
                break missingId;
            }
            id = R.id.resume_progress_view;
            ResumeProgressView resumeProgressView = ViewFinder.findChildView(rootView, id);
            if (resumeProgressView == null) {
                break missingId;
            }
            // The optional views are looked up only after every required one is found, and they
            // are never checked, so each is null in layouts without it.
            TextView itemHeader = ViewFinder.findChildView(rootView, R.id.item_header);
            View focusIndicatorView = ViewFinder.findChildView(rootView, R.id.focus_indicator_view);
            View videoThumbnailLayout = ViewFinder.findChildView(rootView, R.id.video_thumbnail_layout);
            TextView mostRecentItemHeader = ViewFinder.findChildView(rootView, R.id.most_recent_item_header);
            ImageView mostRecentItemIcon = ViewFinder.findChildView(rootView, R.id.most_recent_item_icon);
            View resumeProgressGradient = ViewFinder.findChildView(rootView, R.id.resume_progress_gradient);
            TextView resumeTitle = ViewFinder.findChildView(rootView, R.id.resume_title);
            // Arguments match the constructor's parameters by position, with the seven required
            // views before the seven nullable ones, so both lists must keep the same order.
            return new CarouselShowTileBinding(rootView, titleText, infolineText, itemQualityBadge, synopsisText,
                    videoThumbnail, videoBadge, resumeProgressView, itemHeader, focusIndicatorView,
                    videoThumbnailLayout, mostRecentItemHeader, mostRecentItemIcon, resumeProgressGradient,
                    resumeTitle);
        }
        // getResourceName gives the full package:type/name of the missing id, which becomes the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
