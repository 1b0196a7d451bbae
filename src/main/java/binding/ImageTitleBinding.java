/*
 * Holds a ConstraintLayout root together with an image and a title text. The constructor stores
 * the three references as given and does no lookup or null check.
 */
package binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class ImageTitleBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final StmTextView titleText;

    public ImageTitleBinding(ConstraintLayout rootLayout, ImageView imageView, StmTextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
