/*
 * Wraps the three children of the check button layout, each found by id under rootView. bind
 * checks button_icon, then button_small, then button_large, and throws NullPointerException naming
 * the first one it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;

/**
 * The children of view_stm_double_check_button, merged into a CheckButtonView.
 */
public final class CheckButtonBinding {
    /**
     * Not cast to any subclass, so bind accepts any host view that the layout was merged into.
     */
    private final View rootView;

    public final ImageView buttonIcon;

    public final StmTextView buttonSmall;

    public final StmTextView buttonLarge;

    public CheckButtonBinding(View rootView, ImageView buttonIcon, StmTextView buttonSmall, StmTextView buttonLarge) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonSmall = buttonSmall;
        this.buttonLarge = buttonLarge;
    }

    public View getRoot() {
        return rootView;
    }

    public static CheckButtonBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it holds the id of the missing child for
        // the message below.
        int id;
        missingId: {
            id = R.id.button_icon;
            ImageView buttonIcon = ViewFinder.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }
            id = R.id.button_small;
            StmTextView buttonSmall = ViewFinder.findChildViewById(rootView, id);
            if (buttonSmall == null) {
                break missingId;
            }
            id = R.id.button_large;
            StmTextView buttonLarge = ViewFinder.findChildViewById(rootView, id);
            if (buttonLarge == null) {
                break missingId;
            }
            return new CheckButtonBinding(rootView, buttonIcon, buttonSmall, buttonLarge);
        }
        // getResourceName throws Resources.NotFoundException instead if id is unknown to
        // rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
