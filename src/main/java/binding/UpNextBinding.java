/*
 * Inflates the up-next layout and binds its views. inflate() inflates without attaching, adds the
 * root to the parent only when asked, and then binds. bind() treats the given view as the root
 * ConstraintLayout and looks up twelve child views in a fixed order. It either builds the binding
 * from eight references or throws NullPointerException naming the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;

public final class UpNextBinding {
    /**
     * rootView and rootLayout always refer to the same object, because bind() passes the root for
     * both.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final FrameLayout metadataContainer;
    public final FrameLayout tileContainer;
    public final StmTextView returnToCreditText;
    public final ImageButton upNextBackButton;
    public final StmTextView timerText;
    public final StmTextView videoTitleText;

    public UpNextBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, StmTextView returnToCreditText, ImageButton upBackButton, FrameLayout metadataContainer, FrameLayout tileContainer, StmTextView timerText, StmTextView videoTitleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.returnToCreditText = returnToCreditText;
        this.upNextBackButton = upBackButton;
        this.metadataContainer = metadataContainer;
        this.tileContainer = tileContainer;
        this.timerText = timerText;
        this.videoTitleText = videoTitleText;
    }

    /**
     * Returns the layout's root view, the same object held in rootLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UpNextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of the parent, which is
        // what bind() needs; the parent is still used to build layout parameters.
        View root = inflater.inflate(R.layout.up_next, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpNextBinding bind(View rootView) {
        // This cast throws ClassCastException, before any lookup runs, if the layout's root is not
        // a ConstraintLayout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // id tracks the view being looked up, for the error message
        int id = R.id.player_title_guideline;
        // Several views are looked up only to check that they exist: both guidelines for the
        // gradients, the title guideline, the background image and both gradients. They are not
        // stored in the binding, but removing any of them from the layout still makes bind()
        // throw.
        Guideline playerTitleGuideline = (Guideline) ViewFinder.findChildViewById(rootView, R.id.player_title_guideline);
        if (playerTitleGuideline != null) {
            // id is updated before each lookup so that on failure it names the view just searched.
            // For example, if up_next_back_btn is missing, id equals R.id.up_next_back_btn when
            // control reaches the error path.
            id = R.id.return_to_credit_text;
            StmTextView returnToCreditText = (StmTextView) ViewFinder.findChildViewById(rootView, R.id.return_to_credit_text);
            if (returnToCreditText != null) {
                id = R.id.up_next_back_btn;
                ImageButton upNextBackBtn = (ImageButton) ViewFinder.findChildViewById(rootView, R.id.up_next_back_btn);
                if (upNextBackBtn != null) {
                    id = R.id.up_next_background_image;
                    ImageView upNextBackgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.up_next_background_image);
                    if (upNextBackgroundImage != null) {
                        id = R.id.up_next_gradient_bottom;
                        View upNextGradientBottom = ViewFinder.findChildViewById(rootView, R.id.up_next_gradient_bottom);
                        if (upNextGradientBottom != null) {
                            id = R.id.up_next_gradient_left;
                            View upNextGradientLeft = ViewFinder.findChildViewById(rootView, R.id.up_next_gradient_left);
                            if (upNextGradientLeft != null) {
                                id = R.id.up_next_guideline_gradient_bottom;
                                Guideline upNextGuidelineGradientBottom = (Guideline) ViewFinder.findChildViewById(rootView, R.id.up_next_guideline_gradient_bottom);
                                if (upNextGuidelineGradientBottom != null) {
                                    id = R.id.up_next_guideline_gradient_left;
                                    Guideline upNextGuidelineGradientLeft = (Guideline) ViewFinder.findChildViewById(rootView, R.id.up_next_guideline_gradient_left);
                                    if (upNextGuidelineGradientLeft != null) {
                                        id = R.id.up_next_metadata_container;
                                        FrameLayout upNextMetadataContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.up_next_metadata_container);
                                        if (upNextMetadataContainer != null) {
                                            id = R.id.up_next_tile_container;
                                            FrameLayout upNextTileContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.up_next_tile_container);
                                            if (upNextTileContainer != null) {
                                                id = R.id.up_next_timer_text;
                                                StmTextView upNextTimerText = (StmTextView) ViewFinder.findChildViewById(rootView, R.id.up_next_timer_text);
                                                if (upNextTimerText != null) {
                                                    id = R.id.up_next_video_title_text;
                                                    StmTextView upNextVideoTitleText = (StmTextView) ViewFinder.findChildViewById(rootView, R.id.up_next_video_title_text);
                                                    if (upNextVideoTitleText != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The root is passed twice, filling both rootView
                                                        // and rootLayout.
                                                        return new UpNextBinding(contentLayout, contentLayout, returnToCreditText, upNextBackBtn, upNextMetadataContainer, upNextTileContainer, upNextTimerText, upNextVideoTitleText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
        // full resource name for the message, and throws Resources.NotFoundException if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
