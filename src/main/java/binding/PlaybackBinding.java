/*
 * Looks up and holds the views of the playback fragment's layout, which has a FrameLayout root.
 * inflate builds the layout and calls bind. bind requires nine views: it finds the first five one
 * at a time and the last four together, and throws naming the first one missing. The private
 * constructor stores those nine, then searches the root itself for five more views that are not
 * required and so may be null: the two skip intro buttons, the still watching prompt, the progress
 * bar and the key moments panel.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.media3.ui.PlayerView;

import app.playback.ui.AutoHideForwardRewindButtons;
import au.com.velsarex.player.common.playback.view.ClassificationView;
import au.com.velsarex.player.mobile.playback.StillWatchingView;
import au.com.velsarex.player.mobile.playback.UpNextView;
import au.com.velsarex.flash.R;

/**
 * Binding for fragment_playback: the player view, the forward/rewind buttons over it, the
 * classification badge, the start card and prolonged-pause compose views, the up-next view and the
 * error card with its retry button, the skip-intro buttons and the still-watching prompt.
 */
public final class PlaybackBinding {
    private final FrameLayout rootView;
    public final PlayerView playerView;
    public final AutoHideForwardRewindButtons autoHideForwardRewindButtons;
    public final ClassificationView classificationView;
    public final ComposeView cardComposeView;
    public final ComposeView prolongedPauseView;
    public final UpNextView upNextView;
    public final FrameLayout errorView;
    public final ComposeView errorComposeView;
    public final Button retryButton;
    public final Button exoSkipIntroLeft;
    public final Button exoSkipIntroRight;
    public final StillWatchingView stillWatchingView;
    public final ProgressBar videoProgressBar;
    /** The key moments panel: its reveal buttons and markers. */
    public final ComposeView miveVanView;

    private PlaybackBinding(FrameLayout rootView, PlayerView playerView, AutoHideForwardRewindButtons autoHideForwardRewindButtons,
                            ClassificationView classificationView, ComposeView cardComposeView, ComposeView prolongedPauseView,
                            UpNextView upNextView, FrameLayout errorView, ComposeView errorComposeView, Button retryButton) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.autoHideForwardRewindButtons = autoHideForwardRewindButtons;
        this.classificationView = classificationView;
        this.cardComposeView = cardComposeView;
        this.prolongedPauseView = prolongedPauseView;
        this.upNextView = upNextView;
        this.errorView = errorView;
        this.errorComposeView = errorComposeView;
        this.retryButton = retryButton;
        // These five lookups run on the root and are never checked, so code using these fields has
        // to allow for null in any layout that lacks them.
        this.exoSkipIntroLeft = rootView.findViewById(R.id.exo_skip_intro_left);
        this.exoSkipIntroRight = rootView.findViewById(R.id.exo_skip_intro_right);
        this.stillWatchingView = rootView.findViewById(R.id.still_watching_view);
        this.videoProgressBar = rootView.findViewById(R.id.video_progress_bar);
        this.miveVanView = rootView.findViewById(R.id.mive_van_view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gives the root layout params from parent but does not attach it; addView
        // does that when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaybackBinding bind(View rootView) {
        // Lookups here use the root's own findViewById. id is updated before each of the first
        // five lookups, so a failure there names the view that was not found.
        int id = R.id.player_view;
        PlayerView playerView = rootView.findViewById(id);
        if (playerView != null) {
            id = R.id.auto_hide_forward_rewind_buttons;
            AutoHideForwardRewindButtons buttons = rootView.findViewById(id);
            if (buttons != null) {
                id = R.id.classification_view;
                ClassificationView classificationView = rootView.findViewById(id);
                if (classificationView != null) {
                    id = R.id.card_compose_view;
                    ComposeView cardComposeView = rootView.findViewById(id);
                    if (cardComposeView != null) {
                        id = R.id.prolonged_pause_view;
                        ComposeView prolongedPauseView = rootView.findViewById(id);
                        if (prolongedPauseView != null) {
                            id = R.id.up_next_view;
                            UpNextView upNextView = rootView.findViewById(id);
                            // These three are looked up before any of the four is checked, so id
                            // still points at up_next_view until the choice below.
                            FrameLayout errorView = rootView.findViewById(R.id.error_view);
                            ComposeView errorComposeView = rootView.findViewById(R.id.error_compose_view);
                            Button retryButton = rootView.findViewById(R.id.retry_button);
                            if (upNextView != null && errorView != null && errorComposeView != null && retryButton != null) {
                                // Reached only when all nine lookups found a view. The cast
                                // requires the layout root to be a FrameLayout.
                                return new PlaybackBinding((FrameLayout) rootView, playerView, buttons, classificationView,
                                        cardComposeView, prolongedPauseView, upNextView, errorView, errorComposeView, retryButton);
                            }
                            // Picks the first missing view in the order up next view, error view,
                            // error compose view, retry button. For example, with the up next view
                            // present and both error views absent, id becomes error_view.
                            id = upNextView == null ? R.id.up_next_view : errorView == null ? R.id.error_view
                                    : errorComposeView == null ? R.id.error_compose_view : R.id.retry_button;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
