/*
 * Binds the views of an item_profile row to fields, with no inflation of its own.
 */
package ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.common.widgets.FadingEdgeTextView;
import au.com.velsarex.flash.R;

public final class TileBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ImageView secondImage;
    public final FadingEdgeTextView captionView;
    public final ImageView thirdImage;

    public TileBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageView2, FadingEdgeTextView fadingEdgeTextView, ImageView imageView3) {
        this.root = rootView;
        this.imageView = imageView;
        this.secondImage = imageView2;
        this.captionView = fadingEdgeTextView;
        this.thirdImage = imageView3;
    }

    /**
     * Binds the views of an item_profile row.
     */
    public static TileBinding bind(View rootView) {
        // rootView must be a ConstraintLayout. The IDs fill, in order, imageView, secondImage,
        // captionView and thirdImage, and any ID absent from the row leaves its field null, since
        // findViewById results are not checked. A null rootView passes the cast but throws at the
        // first lookup.
        return new TileBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.profile_image),
                rootView.findViewById(R.id.profile_edit_image),
                rootView.findViewById(R.id.profile_name),
                rootView.findViewById(R.id.profile_selected_image));
    }
}
