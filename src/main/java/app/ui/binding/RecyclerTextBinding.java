/*
 * Typed access to the grid carousel section: its ConstraintLayout root, a recycler view and a
 * title. inflate creates the layout, adds it to parent only on request, and delegates to bind.
 * bind also works on a root inflated elsewhere and builds the binding only when both children
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;

public final class RecyclerTextBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final StmTextView titleTextView;

    public RecyclerTextBinding(ConstraintLayout root, RecyclerView recyclerView, StmTextView titleTextView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    /**
     * Inflates item_grid_carousel_section; attachToParent false leaves adding the root to the
     * caller.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false here so the inflate call returns the section's own root; when
        // attachToParent is true, the root is added right after.
        View root = inflater.inflate(R.layout.item_grid_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    public static RecyclerTextBinding bind(View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
        if (recyclerView != null) {
            id = R.id.title_text_view;
            StmTextView titleTextView = ViewFinder.findChildView(rootView, id);
            if (titleTextView != null) {
                // Both children were found. The root is cast to ConstraintLayout without a check,
                // so any other root type throws ClassCastException.
                return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, titleTextView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
