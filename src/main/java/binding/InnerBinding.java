/*
 * Collects the views of an up next tile from a root that is already inflated. bind looks up four
 * required views in a fixed order, reaching each step only when the previous view was found, then
 * looks up the optional description and passes everything to the private constructor. When a
 * required view is absent, the error names the first one missing.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * The views of one up next tile (item_up_next_tile). The description is optional: layouts without
 * it leave the field null.
 */
public final class InnerBinding {
    private final View rootView;
    public final ImageView itemUpNextVideoTile;
    public final ImageView itemUpNextQualityBadge;
    public final TextView itemUpNextEditorialText;
    public final TextView itemUpNextTileTitle;
    public final TextView itemUpNextTileDescription;

    private InnerBinding(View rootView, ImageView itemUpNextVideoTile, ImageView itemUpNextQualityBadge, TextView itemUpNextEditorialText, TextView itemUpNextTileTitle, TextView itemUpNextTileDescription) {
        this.rootView = rootView;
        this.itemUpNextVideoTile = itemUpNextVideoTile;
        this.itemUpNextQualityBadge = itemUpNextQualityBadge;
        this.itemUpNextEditorialText = itemUpNextEditorialText;
        this.itemUpNextTileTitle = itemUpNextTileTitle;
        this.itemUpNextTileDescription = itemUpNextTileDescription;
    }

    public View getRoot() {
        return rootView;
    }

    public static InnerBinding bind(View rootView) {
        // id always holds the last id looked up, so when the chain stops it is the id of the
        // missing view. For example, a tile without a title leaves id at item_up_next_tile_title.
        int id = R.id.item_up_next_video_tile;
        ImageView videoTile = ViewFinder.findChildViewById(rootView, id);
        if (videoTile != null) {
            id = R.id.item_up_next_quality_badge;
            ImageView qualityBadge = ViewFinder.findChildViewById(rootView, id);
            if (qualityBadge != null) {
                id = R.id.item_up_next_editorial_text;
                TextView editorialText = ViewFinder.findChildViewById(rootView, id);
                if (editorialText != null) {
                    id = R.id.item_up_next_tile_title;
                    TextView title = ViewFinder.findChildViewById(rootView, id);
                    if (title != null) {
                        // The description is not checked, so a null here becomes a null field
                        // instead of an error.
                        TextView description = ViewFinder.findChildViewById(rootView, R.id.item_up_next_tile_description);
                        return new InnerBinding(rootView, videoTile, qualityBadge, editorialText, title, description);
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form of id, which the exception
        // message quotes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
