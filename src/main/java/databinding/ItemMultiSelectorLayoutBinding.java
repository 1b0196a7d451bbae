/*
 * Wraps a FrameLayout root and its single image child. bind looks the child up once and throws
 * NullPointerException naming image if it is absent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * One icon of the multi-view layout selector (item_multi_selector_layout).
 */
public final class ItemMultiSelectorLayoutBinding {
    private final FrameLayout rootView;

    public final ImageView image;

    public ItemMultiSelectorLayoutBinding(FrameLayout rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout. The cast at the end throws ClassCastException otherwise, but
     * only after the image lookup has succeeded.
     */
    public static ItemMultiSelectorLayoutBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = ViewFinder.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemMultiSelectorLayoutBinding((FrameLayout) rootView, image);
    }
}
