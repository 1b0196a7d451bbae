/*
 * Finds the three views that only the portrait tray layout has: the multi view group, the standard
 * view group and the multi view selector list. bind looks them up in that order and fails on the
 * first one that is absent.
 */
package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;

/**
 * The views only the portrait tray has: the multi-view and standard groups and the layout selector.
 */
public final class TrayPortraitBinding {
    public final View multiViewGroup;
    public final View standardViewGroup;
    public final RecyclerView multiViewSelectorList;

    public TrayPortraitBinding(View multiViewGroup, View standardViewGroup, RecyclerView multiViewSelectorList) {
        this.multiViewGroup = multiViewGroup;
        this.standardViewGroup = standardViewGroup;
        this.multiViewSelectorList = multiViewSelectorList;
    }

    public static TrayPortraitBinding bind(View rootView) {
        int id;
        // Breaking out of the labelled block skips the return and leaves id at the lookup that
        // failed. For example, a missing selector list leaves id at multi_view_selector_list, and
        // that name goes into the exception.
        missingId: {
            id = R.id.multi_view_group;
            View multiViewGroup = ViewFinder.findChildViewById(rootView, id);
            if (multiViewGroup == null) {
                break missingId;
            }

            id = R.id.standard_view_group;
            View standardViewGroup = ViewFinder.findChildViewById(rootView, id);
            if (standardViewGroup == null) {
                break missingId;
            }

            id = R.id.multi_view_selector_list;
            RecyclerView multiViewSelectorList = ViewFinder.findChildViewById(rootView, id);
            if (multiViewSelectorList == null) {
                break missingId;
            }

            // Reached only when all three views were found. The root is used only for the lookups
            // and is not kept in the binding.
            return new TrayPortraitBinding(multiViewGroup, standardViewGroup, multiViewSelectorList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
