package binding;

import android.view.View;
import android.widget.ImageButton;

import au.com.velsarex.flash.R;
import au.com.velsarex.player.mobile.widget.PlayerTitleContainer;

/**
 * Binding for the player view's controller (player_controls): the title area over the controls and
 * the back and skip forward buttons.
 */
public final class PlayerControllerBinding {
    public final PlayerTitleContainer titleContainer;
    public final ImageButton playerBack;
    public final ImageButton skipForward;

    private PlayerControllerBinding(PlayerTitleContainer titleContainer, ImageButton playerBack, ImageButton skipForward) {
        this.titleContainer = titleContainer;
        this.playerBack = playerBack;
        this.skipForward = skipForward;
    }

    /** Binds the controller inside the given player view. */
    public static PlayerControllerBinding bind(View rootView) {
        PlayerTitleContainer titleContainer = rootView.findViewById(R.id.title_container);
        if (titleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_container));
        }
        ImageButton playerBack = rootView.findViewById(R.id.player_back);
        ImageButton skipForward = rootView.findViewById(R.id.skip_forward);
        if (playerBack == null || skipForward == null) {
            throw new NullPointerException("Missing the player controls' back or skip forward button");
        }
        return new PlayerControllerBinding(titleContainer, playerBack, skipForward);
    }
}
