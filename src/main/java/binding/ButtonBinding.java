package binding;

import android.widget.ImageView;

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
}
