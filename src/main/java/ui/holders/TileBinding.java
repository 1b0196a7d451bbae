package ui.holders;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.common.widgets.FadingEdgeTextView;

public final class TileBinding {
    public final ConstraintLayout rootView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final FadingEdgeTextView textView;
    public final ImageView thirdImage;

    /**
     * Each field is exactly the argument given, with no null checks. The text view sits between
     * the second and third images in argument order.
     */
    public TileBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageView2, FadingEdgeTextView fadingEdgeTextView, ImageView imageView3) {
        this.rootView = rootView;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.textView = fadingEdgeTextView;
        this.thirdImage = imageView3;
    }
}
