/*
 * Typed access to the linear carousel section layout: a header, three recycler lists, title and
 * subtitle texts, an image, a show tile, a constraint group and a tab layout under a
 * ConstraintLayout root. inflate creates the layout, adds it to parent only when asked, and passes
 * the root to bind. bind looks up the ten children in a fixed order. It either returns a binding
 * holding all of them plus the root or throws on the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView;
import au.com.velsarex.widgets.core.CenteredTabLayout;
import au.com.velsarex.widgets.core.StmTextView;

public final class ShowDetailBinding {
    public final ConstraintLayout root;
    public final View header;
    public final RecyclerView rowList;
    public final StmTextView title;
    public final StmTextView subtitle;
    public final ImageView image;
    public final CarouselShowTileView tile;
    public final RecyclerView gridList;
    public final RecyclerView secondaryList;
    public final Group group;
    public final CenteredTabLayout tabs;

    /**
     * The constructor only stores references. rowList, gridList and secondaryList share type
     * RecyclerView, and title and subtitle share StmTextView, so swapping those arguments compiles
     * but binds the wrong views.
     */
    public ShowDetailBinding(ConstraintLayout root, View header, RecyclerView rowList, StmTextView title, StmTextView subtitle, ImageView image, CarouselShowTileView tile, RecyclerView gridList, RecyclerView secondaryList, Group group, CenteredTabLayout tabs) {
        this.root = root;
        this.header = header;
        this.rowList = rowList;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.tile = tile;
        this.gridList = gridList;
        this.secondaryList = secondaryList;
        this.group = group;
        this.tabs = tabs;
    }

    /**
     * Inflates item_linear_carousel_section; attachToParent false leaves adding the root to the caller.
     */
    public static ShowDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the section root; the optional
        // add follows.
        View root = inflater.inflate(R.layout.item_linear_carousel_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_linear_carousel_section, or throws NullPointerException naming the first
     * view the layout lacks.
     */
    public static ShowDetailBinding bind(View rootView) {
        int id;
        // Lookup order decides which ID a failure reports: header, row_list, title, subtitle,
        // image, tile, grid_list, secondary_list, group, tabs. A layout missing both image and
        // tabs reports only image, since the block breaks there with id set to R.id.image.
        missingId: {
            id = R.id.header;
            View header = ViewFinder.findChildView(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.row_list;
            RecyclerView rowList = ViewFinder.findChildView(rootView, id);
            if (rowList == null) {
                break missingId;
            }
            id = R.id.title;
            StmTextView title = ViewFinder.findChildView(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            StmTextView subtitle = ViewFinder.findChildView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewFinder.findChildView(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.tile;
            CarouselShowTileView tile = ViewFinder.findChildView(rootView, id);
            if (tile == null) {
                break missingId;
            }
            id = R.id.grid_list;
            RecyclerView gridList = ViewFinder.findChildView(rootView, id);
            if (gridList == null) {
                break missingId;
            }
            id = R.id.secondary_list;
            RecyclerView secondaryList = ViewFinder.findChildView(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }
            id = R.id.group;
            Group group = ViewFinder.findChildView(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.tabs;
            CenteredTabLayout tabs = ViewFinder.findChildView(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            // The root cast assumes a ConstraintLayout; any other root throws ClassCastException
            // rather than the missing-view message.
            return new ShowDetailBinding((ConstraintLayout) rootView, header, rowList, title, subtitle, image, tile, gridList, secondaryList, group, tabs);
        }
        // Reached only through a break. getResourceName turns the int ID into its full
        // package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
