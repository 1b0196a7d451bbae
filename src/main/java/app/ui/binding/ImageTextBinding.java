package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final View overlay;
    public final StmTextView text;

    /**
     * overlay is typed as a plain View, so any kind of view may fill it; nothing is null-checked.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView image, View overlay, StmTextView text) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.text = text;
    }
}
