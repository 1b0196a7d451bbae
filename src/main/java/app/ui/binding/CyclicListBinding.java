/*
 * Gives typed access to the barrel carousel section's root, cyclic recycler view and title.
 * inflate creates the layout, optionally attaches it, then hands the root to bind, which does all
 * the lookups. bind can also be called on a root inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.CyclicRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

public final class CyclicListBinding {
    public final ConstraintLayout root;
    public final CyclicRecyclerView recyclerView;
    public final StmTextView titleTextView;

    public CyclicListBinding(ConstraintLayout root, CyclicRecyclerView recyclerView, StmTextView titleTextView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    /**
     * Inflates item_barrel_carousel_section; attachToParent false leaves adding the root to the caller.
     */
    public static CyclicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the returned root as
        // the inflated layout itself; inflating with true would return parent instead.
        View root = inflater.inflate(R.layout.item_barrel_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_barrel_carousel_section, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static CyclicListBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared throw below, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.recycler_view;
            CyclicRecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            StmTextView titleTextView = ViewFinder.findChildView(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CyclicListBinding((ConstraintLayout) rootView, recyclerView, titleTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
