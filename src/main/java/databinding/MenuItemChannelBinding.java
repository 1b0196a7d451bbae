package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * Binding for a channel logo row of the player tray menu.
 **/
public final class MenuItemChannelBinding {
    public final ConstraintLayout root;
    public final View itemMenuIndicator;
    public final ImageView itemMenuImage;

    public MenuItemChannelBinding(ConstraintLayout root, View itemMenuIndicator, ImageView itemMenuImage) {
        this.root = root;
        this.itemMenuIndicator = itemMenuIndicator;
        this.itemMenuImage = itemMenuImage;
    }

    /**
     * Inflates item_tray_menu_channel; attachToParent false leaves adding the root to the caller.
     */
    public static MenuItemChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tray_menu_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_tray_menu_channel, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static MenuItemChannelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.item_menu_indicator;
            View itemMenuIndicator = ViewFinder.findChildView(rootView, id);
            if (itemMenuIndicator == null) {
                break missingId;
            }
            id = R.id.item_menu_image;
            ImageView itemMenuImage = ViewFinder.findChildView(rootView, id);
            if (itemMenuImage == null) {
                break missingId;
            }
            return new MenuItemChannelBinding((ConstraintLayout) rootView, itemMenuIndicator, itemMenuImage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
