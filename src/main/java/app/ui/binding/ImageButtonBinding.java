/*
 * Wraps a single image button passed in by the caller; there is no lookup or inflation.
 */
package app.ui.binding;

import android.widget.ImageButton;

/**
 * Binding for the image button.
 **/
public final class ImageButtonBinding {
    public final ImageButton imageButton;

    public ImageButtonBinding(ImageButton imageButton) {
        this.imageButton = imageButton;
    }
}
