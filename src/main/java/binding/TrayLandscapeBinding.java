/*
 * Finds the three views that only the landscape tray layout has: the handle, the header and the
 * slidable layout. bind checks them in that order and returns a binding only when all three are
 * present.
 */
package binding;

import android.view.View;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.player.mobile.utils.SlidableConstraintLayout;

/**
 * The views only the landscape (top or bottom) tray has: its handle, header and slidable layout.
 */
public final class TrayLandscapeBinding {
    public final View trayHandle;
    public final View trayHeader;
    public final SlidableConstraintLayout slidableLayout;

    public TrayLandscapeBinding(View trayHandle, View trayHeader, SlidableConstraintLayout slidableLayout) {
        this.trayHandle = trayHandle;
        this.trayHeader = trayHeader;
        this.slidableLayout = slidableLayout;
    }

    public static TrayLandscapeBinding bind(View rootView) {
        int id;
        // The labelled block replaces nested ifs. Each missing view breaks out with id still set
        // to the id just tried, so the exception after the block names the first view not found;
        // for example, a tray without a header reports tray_header.
        missingId: {
            id = R.id.tray_handle;
            View trayHandle = ViewFinder.findChildViewById(rootView, id);
            if (trayHandle == null) {
                break missingId;
            }

            id = R.id.tray_header;
            View trayHeader = ViewFinder.findChildViewById(rootView, id);
            if (trayHeader == null) {
                break missingId;
            }

            id = R.id.tray_layout;
            SlidableConstraintLayout slidableLayout = ViewFinder.findChildViewById(rootView, id);
            if (slidableLayout == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view; the root itself is not kept.
            return new TrayLandscapeBinding(trayHandle, trayHeader, slidableLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
