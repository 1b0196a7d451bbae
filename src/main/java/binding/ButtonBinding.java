/*
 * Groups the still-watching button, image and title views. bind() looks up each one by ID under
 * the given root and wraps them without a null check, so a view that is not found leaves its field
 * null.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import au.com.velsarex.flash.R;

import au.com.velsarex.widgets.core.StmButton;
import au.com.velsarex.widgets.core.StmTextView;

public final class ButtonBinding {
    public final StmButton button;
    public final ImageView imageView;
    public final StmTextView titleText;

    public ButtonBinding(StmButton button, ImageView imageView, StmTextView titleText) {
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /** The views of view_still_watching, merged into the given view. */
    public static ButtonBinding bind(View rootView) {
        return new ButtonBinding(rootView.findViewById(R.id.still_watching_button),
                rootView.findViewById(R.id.still_watching_image), rootView.findViewById(R.id.still_watching_title));
    }
}
