package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.sections.navmenu.NavMenuRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

/**
 * Binding for the navigation menu.
 **/
public final class NavMenuBinding {
    public final ConstraintLayout root;
    public final NavMenuRecyclerView menuList;
    public final StmTextView title;

    /**
     * Stores the root, menu list and title as given; nothing here checks them for null.
     */
    public NavMenuBinding(ConstraintLayout root, NavMenuRecyclerView menuList, StmTextView title) {
        this.root = root;
        this.menuList = menuList;
        this.title = title;
    }
}
