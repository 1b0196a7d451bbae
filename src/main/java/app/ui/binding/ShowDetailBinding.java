package app.ui.binding;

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
     * Three parameters are RecyclerView and several are View or StmTextView, so arguments must
     * follow the declared order exactly. Swapping rowList, gridList and secondaryList compiles but
     * binds the wrong lists. No argument is null-checked.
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
}
