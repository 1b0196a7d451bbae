/*
 * Holds the six views of one nav menu tile: its root, the focus and selection indicators, the logo
 * frame, and the plain and selected logos. It has no inflate or bind of its own, so whoever builds
 * it must find the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for one nav menu tile; NavMenuAdapter looks the views up and builds it.
 **/
public final class NavMenuTileBinding {
    public final ConstraintLayout root;
    public final View focusIndicator;
    public final ImageView itemLogo;
    public final FrameLayout itemLogoLayout;
    public final ImageView itemLogoSelected;
    public final View selectionIndicator;

    public NavMenuTileBinding(ConstraintLayout root, View focusIndicator, ImageView itemLogo,
                              FrameLayout itemLogoLayout, ImageView itemLogoSelected, View selectionIndicator) {
        this.root = root;
        this.focusIndicator = focusIndicator;
        this.itemLogo = itemLogo;
        this.itemLogoLayout = itemLogoLayout;
        this.itemLogoSelected = itemLogoSelected;
        this.selectionIndicator = selectionIndicator;
    }
}
