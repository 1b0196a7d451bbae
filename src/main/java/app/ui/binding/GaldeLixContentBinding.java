/*
 * Holds twelve view references for a hero tile's metadata, each set once through the constructor
 * and exposed as a public final field. It does no lookup or inflation itself: the caller passes
 * views it has already found, and each field keeps what the constructor received, null included.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velsarex.carousel.mobile.sections.hero.HeroButtonGroup;
import au.com.velsarex.widgets.core.StmTextView;

/**
 * The metadata views of a hero tile; HeroView looks them up in layout_hero and builds it.
 **/
public final class GaldeLixContentBinding {
    public final HeroButtonGroup buttonGroup;
    public final StmTextView editorialTextView;
    public final StmTextView extendedInfoTextView;
    public final StmTextView headline;
    public final ImageView headlineIcon;
    public final StmTextView infoTextView;
    public final LinearLayout infolineView;
    public final ImageView itemQualityBadge;
    public final ImageView linearProviderLogo;
    public final StmTextView synopsisTextView;
    public final StmTextView tagsTextView;
    /**
     * Unlike the other text fields, this is typed as a plain TextView, so code using it sees only
     * TextView members.
     */
    public final TextView titleTextView;

    /**
     * Six StmTextView and three ImageView parameters share types, so swapping two same-typed
     * arguments compiles and binds the wrong views; call sites must keep this order.
     */
    public GaldeLixContentBinding(HeroButtonGroup buttonGroup, StmTextView editorialTextView,
                                  StmTextView extendedInfoTextView, StmTextView headline, ImageView headlineIcon,
                                  StmTextView infoTextView, LinearLayout infolineView, ImageView itemQualityBadge,
                                  ImageView linearProviderLogo, StmTextView synopsisTextView, StmTextView tagsTextView,
                                  TextView titleTextView) {
        this.buttonGroup = buttonGroup;
        this.editorialTextView = editorialTextView;
        this.extendedInfoTextView = extendedInfoTextView;
        this.headline = headline;
        this.headlineIcon = headlineIcon;
        this.infoTextView = infoTextView;
        this.infolineView = infolineView;
        this.itemQualityBadge = itemQualityBadge;
        this.linearProviderLogo = linearProviderLogo;
        this.synopsisTextView = synopsisTextView;
        this.tagsTextView = tagsTextView;
        this.titleTextView = titleTextView;
    }
}
