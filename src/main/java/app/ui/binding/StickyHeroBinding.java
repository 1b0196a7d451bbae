package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import au.com.velsarex.carousel.mobile.CyclicRecyclerView;
import au.com.velsarex.carousel.mobile.sections.hero.StickyTopConstraintLayout;
import au.com.velsarex.carousel.mobile.widgets.ImageSwitcher;

public final class StickyHeroBinding {
    public final StickyTopConstraintLayout root;
    public final ImageSwitcher switcher;
    public final View headerView;
    public final View footerView;
    public final ImageView heroImage;
    public final ProgressBar loadingProgress;
    public final CyclicRecyclerView tileList;
    public final View shadeView;
    public final View gradientView;

    /**
     * The constructor only stores references, with no null checks. Parameters follow field order,
     * and headerView, footerView, shadeView and gradientView all share type View, so swapped
     * arguments compile but bind the wrong views.
     */
    public StickyHeroBinding(StickyTopConstraintLayout root, ImageSwitcher switcher, View headerView, View footerView, ImageView heroImage, ProgressBar loadingProgress, CyclicRecyclerView tileList, View shadeView, View gradientView) {
        this.root = root;
        this.switcher = switcher;
        this.headerView = headerView;
        this.footerView = footerView;
        this.heroImage = heroImage;
        this.loadingProgress = loadingProgress;
        this.tileList = tileList;
        this.shadeView = shadeView;
        this.gradientView = gradientView;
    }
}
