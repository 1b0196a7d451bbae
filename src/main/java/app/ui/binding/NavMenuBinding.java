/*
 * Typed access to the nav menu carousel section: its root, the menu list and the title. inflate
 * creates the layout and hands its root to bind, which looks up menu_list, then title, and builds
 * the binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

/**
 * Binding for the navigation menu.
 **/
public final class NavMenuBinding {
    public final ConstraintLayout root;
    public final NavMenuRecyclerView menuList;
    public final StmTextView title;

    public NavMenuBinding(ConstraintLayout root, NavMenuRecyclerView menuList, StmTextView title) {
        this.root = root;
        this.menuList = menuList;
        this.title = title;
    }

    /**
     * Inflates item_nav_menu_carousel_section; attachToParent false leaves adding the root to the
     * caller.
     */
    public static NavMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching in a separate step keeps the returned view as the section root; inflating
        // straight into parent would return parent instead.
        View root = inflater.inflate(R.layout.item_nav_menu_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated nav menu section, or throws NullPointerException naming the
     * first view the layout lacks.
     */
    public static NavMenuBinding bind(View rootView) {
        // id starts at the first lookup and moves to R.id.title only after menu_list is found, so
        // the throw below names whichever lookup failed.
        int id = R.id.menu_list;
        NavMenuRecyclerView menuList = ViewFinder.findChildView(rootView, id);
        if (menuList != null) {
            id = R.id.title;
            StmTextView title = ViewFinder.findChildView(rootView, id);
            if (title != null) {
                return new NavMenuBinding((ConstraintLayout) rootView, menuList, title);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
