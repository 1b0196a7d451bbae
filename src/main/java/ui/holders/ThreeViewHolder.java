/*
 * Holds the views of an item_avatar cell: the root and two images, found by ID after inflation.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.flash.R;

public final class ThreeViewHolder {
    public final Object layoutRoot;
    public final ImageView imageView;
    public final Object secondImage;

    public ThreeViewHolder(ConstraintLayout layoutRoot, ImageView imageView, ImageView imageView2) {
        this.layoutRoot = layoutRoot;
        this.imageView = imageView;
        this.secondImage = imageView2;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * Inflates an item_avatar cell.
     */
    public static ThreeViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent itself, so parent must be a
        // ConstraintLayout and the images are searched under it; otherwise the new item root is
        // returned.
        View rootView = inflater.inflate(R.layout.item_avatar, parent, attachToParent);
        // findViewById returns null for an absent ID and nothing checks it, so either image field
        // may be null.
        return new ThreeViewHolder((ConstraintLayout) rootView,
                rootView.findViewById(R.id.avatar_image),
                rootView.findViewById(R.id.avatar_selected_image));
    }
}
