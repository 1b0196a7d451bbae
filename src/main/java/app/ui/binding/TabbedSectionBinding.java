/*
 * Inflates the tabbed carousel section layout and wraps its tab header group, centred tab layout,
 * tile list and progress bar in one object. inflate creates the root unattached and passes it to
 * bind, which checks the four views in a fixed order and builds the binding only when every one is
 * found, reporting the first absent one otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.CenteredTabLayout;

/**
 * Binding for the tabbed carousel section: a tab header and the selected tab's tiles.
 **/
public final class TabbedSectionBinding {
    public final ConstraintLayout root;
    public final Group tabHeaderGroup;
    public final CenteredTabLayout tabLayout;
    public final RecyclerView tabItems;
    public final ProgressBar progressBar;

    public TabbedSectionBinding(ConstraintLayout root, Group tabHeaderGroup, CenteredTabLayout tabLayout,
            RecyclerView tabItems, ProgressBar progressBar) {
        this.root = root;
        this.tabHeaderGroup = tabHeaderGroup;
        this.tabLayout = tabLayout;
        this.tabItems = tabItems;
        this.progressBar = progressBar;
    }

    /**
     * Inflates item_tabbed_carousel_section; attachToParent false leaves adding the root to the
     * caller.
     */
    public static TabbedSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With parent given but false passed, the root gets its layout params from parent without
        // being added, so attaching stays under attachToParent.
        View root = inflater.inflate(R.layout.item_tabbed_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_tabbed_carousel_section, or throws NullPointerException
     * naming the first view the layout lacks.
     */
    public static TabbedSectionBinding bind(View rootView) {
        int id;
        // The labelled block replaces nesting: each failed lookup breaks out with id still set to
        // that view's id; a layout lacking tab_items passes two checks, breaks on the third, and
        // the message names tab_items.
        missingId: {
            id = R.id.tab_header_group;
            Group tabHeaderGroup = ViewFinder.findChildView(rootView, id);
            if (tabHeaderGroup == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            CenteredTabLayout tabLayout = ViewFinder.findChildView(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tab_items;
            RecyclerView tabItems = ViewFinder.findChildView(rootView, id);
            if (tabItems == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Only a complete set of views returns from inside the block; the root must be a
            // ConstraintLayout or the cast throws.
            return new TabbedSectionBinding((ConstraintLayout) rootView, tabHeaderGroup, tabLayout, tabItems,
                    progressBar);
        }
        // Reachable only through a break, so id is always the id of the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
