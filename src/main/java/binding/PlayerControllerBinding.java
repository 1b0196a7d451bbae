/*
 * Finds the controller's views inside a player view's hierarchy. bind first requires the title
 * container, then requires seven buttons and dividers in one check. After building the binding
 * from those, it fills seven more fields that are never checked: the time bar, the position,
 * separator and duration texts, the live badge and its divider, and the key moments button. Those
 * later fields are not final and stay null when their views are absent, so callers have to allow
 * for null.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import au.com.velsarex.flash.R;
import au.com.velsarex.player.mobile.widget.PlayerTitleContainer;
import au.com.velsarex.widgets.core.StmButton;

/**
 * Binding for the player view's controller (player_controls): the title area over the controls,
 * the back and skip forward buttons, the speed, related videos and settings buttons, and the up-next
 * button with its divider.
 */
public final class PlayerControllerBinding {
    public final PlayerTitleContainer titleContainer;
    public final ImageButton playerBack;
    public final ImageButton skipForward;
    public final ImageButton exoSpeed;
    public final ImageButton exoRelatedVideosBtn;
    public final ImageButton exoSettings;
    public final StmButton upNextButton;
    public final View upNextDivider;
    /** The time bar, its position and duration texts with the separator between them, and the live badge with its divider. */
    public DefaultTimeBar exoProgress;
    public TextView exoCustomPosition;
    public TextView exoCustomPositionSeparator;
    public TextView exoCustomDuration;
    public TextView exoLive;
    public View exoLiveTimeDivider;
    /** Opens the key moments panel. */
    public ImageButton enterMiveVan;

    private PlayerControllerBinding(PlayerTitleContainer titleContainer, ImageButton playerBack, ImageButton skipForward,
            ImageButton exoSpeed, ImageButton exoRelatedVideosBtn, ImageButton exoSettings, StmButton upNextButton, View upNextDivider) {
        this.titleContainer = titleContainer;
        this.playerBack = playerBack;
        this.skipForward = skipForward;
        this.exoSpeed = exoSpeed;
        this.exoRelatedVideosBtn = exoRelatedVideosBtn;
        this.exoSettings = exoSettings;
        this.upNextButton = upNextButton;
        this.upNextDivider = upNextDivider;
    }

    /** Binds the controller inside the given player view. */
    public static PlayerControllerBinding bind(View rootView) {
        PlayerTitleContainer titleContainer = rootView.findViewById(R.id.title_container);
        // The title container is checked on its own, so its failure names the exact id.
        if (titleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_container));
        }
        ImageButton playerBack = rootView.findViewById(R.id.player_back);
        ImageButton skipForward = rootView.findViewById(R.id.skip_forward);
        // Field names and ids differ: exoSpeed comes from player_speed, exoRelatedVideosBtn from
        // player_related and exoSettings from player_settings, so trace these views by id.
        ImageButton exoSpeed = rootView.findViewById(R.id.player_speed);
        ImageButton exoRelatedVideosBtn = rootView.findViewById(R.id.player_related);
        ImageButton exoSettings = rootView.findViewById(R.id.player_settings);
        StmButton upNextButton = rootView.findViewById(R.id.player_up_next);
        View upNextDivider = rootView.findViewById(R.id.player_up_next_divider);
        // All seven are tested in one condition, so the message cannot say which one is missing;
        // compare the layout against the seven ids above.
        if (playerBack == null || skipForward == null || exoSpeed == null || exoRelatedVideosBtn == null || exoSettings == null
                || upNextButton == null || upNextDivider == null) {
            throw new NullPointerException("Missing a button of the player controls (back, skip forward, speed, related, settings, up next)");
        }
        PlayerControllerBinding binding = new PlayerControllerBinding(titleContainer, playerBack, skipForward, exoSpeed, exoRelatedVideosBtn, exoSettings,
                upNextButton, upNextDivider);
        // These are assigned after construction because the constructor takes only the required
        // views; findViewById leaves any of them null when the controller layout omits it.
        binding.exoProgress = rootView.findViewById(R.id.exo_progress);
        // exoCustomPosition and exoCustomDuration read the exo_position and exo_duration ids,
        // despite the Custom in their names.
        binding.exoCustomPosition = rootView.findViewById(R.id.exo_position);
        binding.exoCustomPositionSeparator = rootView.findViewById(R.id.exo_custom_position_separator);
        binding.exoCustomDuration = rootView.findViewById(R.id.exo_duration);
        binding.exoLive = rootView.findViewById(R.id.exo_live);
        binding.exoLiveTimeDivider = rootView.findViewById(R.id.exo_live_time_divider);
        binding.enterMiveVan = rootView.findViewById(R.id.enter_mive_van);
        return binding;
    }
}
