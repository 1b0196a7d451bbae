/*
 * Typed access to the tags carousel section: its ConstraintLayout root and one centered tab
 * layout. inflate creates the layout, attaches it to parent only when asked, and delegates to
 * bind, which needs only the tab_layout child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.CenteredTabLayout;

public final class TabLayoutBinding {
    public final ConstraintLayout root;
    public final CenteredTabLayout tabLayout;

    public TabLayoutBinding(ConstraintLayout root, CenteredTabLayout tabLayout) {
        this.root = root;
        this.tabLayout = tabLayout;
    }

    /**
     * Inflates item_tags_carousel_section; attachToParent false leaves adding the root to the caller.
     */
    public static TabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned view is the section root itself; the add below is
        // optional.
        View root = inflater.inflate(R.layout.item_tags_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_tags_carousel_section, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static TabLayoutBinding bind(View rootView) {
        int id;
        // With a single lookup the labeled block has one exit path: a null tab layout breaks out
        // with id still R.id.tab_layout, so the message always names that ID.
        missingId: {
            id = R.id.tab_layout;
            CenteredTabLayout tabLayout = ViewFinder.findChildView(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            return new TabLayoutBinding((ConstraintLayout) rootView, tabLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
