package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import app.playback.ui.AutoHideForwardRewindButtons;
import au.com.velsarex.flash.R;

/**
 * Binding for fragment_playback: the player view and the forward/rewind buttons over it.
 */
public final class PlaybackBinding {
    private final FrameLayout rootView;
    public final PlayerView playerView;
    public final AutoHideForwardRewindButtons autoHideForwardRewindButtons;

    private PlaybackBinding(FrameLayout rootView, PlayerView playerView, AutoHideForwardRewindButtons autoHideForwardRewindButtons) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.autoHideForwardRewindButtons = autoHideForwardRewindButtons;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaybackBinding bind(View rootView) {
        int id = R.id.player_view;
        PlayerView playerView = rootView.findViewById(id);
        if (playerView != null) {
            id = R.id.auto_hide_forward_rewind_buttons;
            AutoHideForwardRewindButtons buttons = rootView.findViewById(id);
            if (buttons != null) {
                return new PlaybackBinding((FrameLayout) rootView, playerView, buttons);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
