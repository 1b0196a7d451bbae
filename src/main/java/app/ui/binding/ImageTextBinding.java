/*
 * Typed access to the barrel tile layout: its ConstraintLayout root, a background image, a focus
 * indicator and a title text. inflate builds the layout and passes its root to bind, which finds
 * the three children in order and stops at the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundView;
    public final View focusIndicatorView;
    public final StmTextView titleTextView;

    /**
     * focusIndicatorView is typed as a plain View, so any kind of view may fill it; nothing is null-checked.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView backgroundView, View focusIndicatorView, StmTextView titleTextView) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.focusIndicatorView = focusIndicatorView;
        this.titleTextView = titleTextView;
    }

    /**
     * Inflates item_barrel_tile; attachToParent false leaves adding the root to the caller.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so it only supplies layout params. The add happens in
        // the next step, so the returned root stays the tile rather than parent.
        View root = inflater.inflate(R.layout.item_barrel_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_barrel_tile, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static ImageTextBinding bind(View rootView) {
        int id;
        // For example, if background_view and title_text_view exist but focus_indicator_view does
        // not, the block breaks with id equal to R.id.focus_indicator_view, and title_text_view is
        // never looked up.
        missingId: {
            id = R.id.background_view;
            ImageView backgroundView = ViewFinder.findChildView(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.focus_indicator_view;
            View focusIndicatorView = ViewFinder.findChildView(rootView, id);
            if (focusIndicatorView == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            StmTextView titleTextView = ViewFinder.findChildView(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // The root cast is unchecked; a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view message.
            return new ImageTextBinding((ConstraintLayout) rootView, backgroundView, focusIndicatorView, titleTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
