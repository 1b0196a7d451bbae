/*
 * Holds typed references to the views of the standard carousel tile layout, so callers can reach
 * them without repeated lookups. The static inflate method inflates the layout and finds each
 * required child by ID in a fixed order. It then either returns a binding holding all ten views or
 * throws a NullPointerException naming the first child it could not find. The constructor only
 * stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.widgets.ResumeProgressView;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;
import app.views.ViewFinder;

/**
 * Binding for the standard carousel tile.
 **/
public final class CarouselTileBinding {
    public final ConstraintLayout root;
    public final ImageView badgeImage;
    public final View focusIndicator;
    public final ImageView metadataImage;
    public final View resumeGradient;
    public final ResumeProgressView resumeProgress;
    public final StmTextView resumeTitle;
    public final CardView tileCard;
    public final FrameLayout tileOverlayContainer;
    public final StmTextView tileOverlayText;

    public CarouselTileBinding(ConstraintLayout root, ImageView badgeImage, View focusIndicator,
                               ImageView metadataImage, View resumeGradient, ResumeProgressView resumeProgress,
                               StmTextView resumeTitle, CardView tileCard, FrameLayout tileOverlayContainer,
                               StmTextView tileOverlayText) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.focusIndicator = focusIndicator;
        this.metadataImage = metadataImage;
        this.resumeGradient = resumeGradient;
        this.resumeProgress = resumeProgress;
        this.resumeTitle = resumeTitle;
        this.tileCard = tileCard;
        this.tileOverlayContainer = tileOverlayContainer;
        this.tileOverlayText = tileOverlayText;
    }

    /**
     * Unlike the other bindings' inflate methods, this one has no attachToParent flag. parent only
     * supplies layout parameters during inflation and the root is never added to it, so the caller
     * must add it.
     */
    public static CarouselTileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_standard_carousel_tile, parent, false);
        // id tracks the lookup in progress and is updated before each one. When a check fails and
        // control falls through to the throw, the message therefore names the view that was
        // missing.
        int id = R.id.badge_image_view;
        ImageView badgeImage = (ImageView) ViewFinder.findChildView(rootView, R.id.badge_image_view);
        // Each lookup runs only if every earlier one succeeded. A layout missing several views
        // reports just the first in this order: badge, focus indicator, metadata image, resume
        // gradient, resume progress, resume title, card, overlay container, overlay text.
        if (badgeImage != null) {
            id = R.id.focus_indicator_view;
            View focusIndicator = ViewFinder.findChildView(rootView, R.id.focus_indicator_view);
            if (focusIndicator != null) {
                id = R.id.metadata_image_view;
                ImageView metadataImage = (ImageView) ViewFinder.findChildView(rootView, R.id.metadata_image_view);
                if (metadataImage != null) {
                    id = R.id.resume_progress_gradient;
                    View resumeGradient = ViewFinder.findChildView(rootView, R.id.resume_progress_gradient);
                    if (resumeGradient != null) {
                        id = R.id.resume_progress_view;
                        ResumeProgressView resumeProgress = (ResumeProgressView) ViewFinder.findChildView(rootView, R.id.resume_progress_view);
                        if (resumeProgress != null) {
                            id = R.id.resume_title;
                            StmTextView resumeTitle = (StmTextView) ViewFinder.findChildView(rootView, R.id.resume_title);
                            if (resumeTitle != null) {
                                id = R.id.tile_card_view;
                                CardView tileCard = (CardView) ViewFinder.findChildView(rootView, R.id.tile_card_view);
                                if (tileCard != null) {
                                    id = R.id.tile_overlay_container;
                                    FrameLayout tileOverlayContainer = (FrameLayout) ViewFinder.findChildView(rootView, R.id.tile_overlay_container);
                                    if (tileOverlayContainer != null) {
                                        id = R.id.tile_overlay_text;
                                        StmTextView tileOverlayText = (StmTextView) ViewFinder.findChildView(rootView, R.id.tile_overlay_text);
                                        if (tileOverlayText != null) {
                                            // The root is cast to ConstraintLayout without a
                                            // check, so a layout whose root is another type throws
                                            // ClassCastException here rather than the missing-view
                                            // exception.
                                            return new CarouselTileBinding((ConstraintLayout) rootView, badgeImage, focusIndicator, metadataImage, resumeGradient, resumeProgress, resumeTitle, tileCard, tileOverlayContainer, tileOverlayText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if tile_card_view is absent,
        // id holds R.id.tile_card_view and the message ends with that resource's full name in
        // package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
