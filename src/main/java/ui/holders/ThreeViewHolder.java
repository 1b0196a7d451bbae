package ui.holders;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeViewHolder {
    /**
     * Fields are typed Object, so callers must cast back to ConstraintLayout or ImageView before
     * use.
     */
    public final Object layoutRoot;
    public final Object firstImage;
    public final Object secondImage;

    public ThreeViewHolder(ConstraintLayout layoutRoot, ImageView imageView, ImageView imageView2) {
        this.layoutRoot = layoutRoot;
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
