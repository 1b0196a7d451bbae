/*
 * Holds typed references to the multi_selector layout's ConstraintLayout root and its six
 * children. inflate creates the layout, adds it to parent if asked, and delegates to bind. bind
 * resolves the children in field order and throws NullPointerException naming the first one not
 * found. getRoot returns the cast root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * The multi-view layout selector (multi_selector), inflated into a MultiSelectorOverlay.
 */
public final class MultiSelectorBinding {
    /**
     * Private, unlike the child fields; getRoot is the only way to read it.
     */
    private final ConstraintLayout rootView;

    public final ImageView exitSplitview;

    public final View dividerLayoutSelector;

    public final RecyclerView splitViewSelectorRecyclerview;

    public final ImageView multiSelectedLayout;

    public final View indicator;

    public final ImageView moreContentButton;

    public MultiSelectorBinding(ConstraintLayout rootView, ImageView exitSplitview, View dividerLayoutSelector,
            RecyclerView splitViewSelectorRecyclerview, ImageView multiSelectedLayout, View indicator,
            ImageView moreContentButton) {
        this.rootView = rootView;
        this.exitSplitview = exitSplitview;
        this.dividerLayoutSelector = dividerLayoutSelector;
        this.splitViewSelectorRecyclerview = splitViewSelectorRecyclerview;
        this.multiSelectedLayout = multiSelectedLayout;
        this.indicator = indicator;
        this.moreContentButton = moreContentButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates multi_selector and binds it. parent must be non-null when attachToParent is true,
     * since addView is then called on it.
     */
    public static MultiSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root gets parent's layout params, yet it is added only by
        // the next step and only when asked.
        View root = inflater.inflate(R.layout.multi_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, a missing child throws after the root was already added to
        // parent.
        return bind(root);
    }

    public static MultiSelectorBinding bind(View rootView) {
        // Set before each lookup; after a break it still holds the id that failed.
        int id;
        // A break leaves this block and falls through to the throw. The return inside is reached
        // only when all six lookups succeed.
        missingId: {
            id = R.id.exit_splitview;
            ImageView exitSplitview = ViewFinder.findChildViewById(rootView, id);
            if (exitSplitview == null) {
                break missingId;
            }
            id = R.id.divider_layout_selector;
            View dividerLayoutSelector = ViewFinder.findChildViewById(rootView, id);
            if (dividerLayoutSelector == null) {
                break missingId;
            }
            id = R.id.split_view_selector_recyclerview;
            RecyclerView splitViewSelectorRecyclerview = ViewFinder.findChildViewById(rootView, id);
            if (splitViewSelectorRecyclerview == null) {
                break missingId;
            }
            id = R.id.multi_selected_layout;
            ImageView multiSelectedLayout = ViewFinder.findChildViewById(rootView, id);
            if (multiSelectedLayout == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = ViewFinder.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.more_content_button;
            ImageView moreContentButton = ViewFinder.findChildViewById(rootView, id);
            if (moreContentButton == null) {
                break missingId;
            }
            // The cast runs after every lookup, so a root that is not a ConstraintLayout is caught
            // only here, with ClassCastException.
            return new MultiSelectorBinding((ConstraintLayout) rootView, exitSplitview, dividerLayoutSelector,
                    splitViewSelectorRecyclerview, multiSelectedLayout, indicator, moreContentButton);
        }
        // Resolves the failing id to its resource name, for example ending in id/indicator when
        // the indicator view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
