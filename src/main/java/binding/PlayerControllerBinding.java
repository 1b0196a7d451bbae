package binding;

import android.view.View;

import au.com.velsarex.flash.R;
import au.com.velsarex.player.mobile.widget.PlayerTitleContainer;

/**
 * Binding for the player view's controller (player_controls): the title area over the controls.
 */
public final class PlayerControllerBinding {
    public final PlayerTitleContainer titleContainer;

    private PlayerControllerBinding(PlayerTitleContainer titleContainer) {
        this.titleContainer = titleContainer;
    }

    /** Binds the controller inside the given player view. */
    public static PlayerControllerBinding bind(View rootView) {
        PlayerTitleContainer titleContainer = rootView.findViewById(R.id.title_container);
        if (titleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_container));
        }
        return new PlayerControllerBinding(titleContainer);
    }
}
