package jc;

import android.widget.ImageView;

/**
 * The slot image of item_multi_number_view, merged into a ContentItemNumberView.
 */
public final class ItemMultiNumberViewBinding {
    public final ImageView playerAssetIndexImageView;

    public ItemMultiNumberViewBinding(ImageView playerAssetIndexImageView) {
        this.playerAssetIndexImageView = playerAssetIndexImageView;
    }
}
