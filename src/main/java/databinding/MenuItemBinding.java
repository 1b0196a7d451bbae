/*
 * Gives typed access to a tray menu text row's ConstraintLayout root and its four child views.
 * inflate creates the row and passes it to bind. bind looks the children up through
 * ViewFinder.findChildView in the order background, title, arrow, divider, and throws for the
 * first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * Binding for a text row of the player tray menu.
 **/
public final class MenuItemBinding {
    /**
     * There is no getRoot accessor; callers read this field directly.
     */
    public final ConstraintLayout root;
    public final View itemMenuBackground;
    public final TextView itemMenuTitle;
    public final ImageView itemMenuArrow;
    public final View itemMenuDivider;

    public MenuItemBinding(ConstraintLayout root, View itemMenuBackground, TextView itemMenuTitle, ImageView itemMenuArrow, View itemMenuDivider) {
        this.root = root;
        this.itemMenuBackground = itemMenuBackground;
        this.itemMenuTitle = itemMenuTitle;
        this.itemMenuArrow = itemMenuArrow;
        this.itemMenuDivider = itemMenuDivider;
    }

    /**
     * Inflates item_tray_menu; attachToParent false leaves adding the root to the caller.
     */
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout params without the row being added. When
        // parent is null, the row's own layout attributes go unused.
        View root = inflater.inflate(R.layout.item_tray_menu, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_tray_menu, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static MenuItemBinding bind(View rootView) {
        // Tracks the lookup in progress, so the throw below can name the view that was missing.
        int id;
        missingId: {
            id = R.id.item_menu_background;
            View itemMenuBackground = ViewFinder.findChildView(rootView, id);
            if (itemMenuBackground == null) {
                break missingId;
            }
            id = R.id.item_menu_title;
            TextView itemMenuTitle = ViewFinder.findChildView(rootView, id);
            if (itemMenuTitle == null) {
                break missingId;
            }
            id = R.id.item_menu_arrow;
            ImageView itemMenuArrow = ViewFinder.findChildView(rootView, id);
            if (itemMenuArrow == null) {
                break missingId;
            }
            id = R.id.item_menu_divider;
            View itemMenuDivider = ViewFinder.findChildView(rootView, id);
            if (itemMenuDivider == null) {
                break missingId;
            }
            // rootView is cast last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all four children were found.
            return new MenuItemBinding((ConstraintLayout) rootView, itemMenuBackground, itemMenuTitle, itemMenuArrow, itemMenuDivider);
        }
        // Example: a row without item_menu_arrow breaks out with id equal to R.id.item_menu_arrow,
        // and the message ends with its resource name; item_menu_divider is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
