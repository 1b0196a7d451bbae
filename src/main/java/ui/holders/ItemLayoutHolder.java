/*
 * Binds the views of layout_check_button_item after inflating it straight into a parent ViewGroup.
 * inflate() looks up the four views by ID under that parent and either returns a holder or throws
 * naming the first missing ID; the constructor takes them in text, layout, icon, sub text order.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.flash.R;
import au.com.velsarex.widgets.core.StmTextView;
import app.views.ViewFinder;

public final class ItemLayoutHolder {
    public final ConstraintLayout root;

    public final StmTextView checkButton;

    public final ConstraintLayout checkedLayout;

    public final ImageView icon;

    public final StmTextView subText;

    /**
     * The ConstraintLayout is both the root and the checked layout whose background CheckButton
     * sets.
     */
    public ItemLayoutHolder(StmTextView textView, ConstraintLayout constraintLayout, ImageView imageView, StmTextView stmTextView) {
        this.root = constraintLayout;
        this.checkButton = textView;
        this.checkedLayout = constraintLayout;
        this.icon = imageView;
        this.subText = stmTextView;
    }

    /**
     * Inflates layout_check_button_item into parent (a CheckButton) and binds its views, failing
     * on the first one missing.
     */
    public static ItemLayoutHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent, this overload attaches the inflated views to it, so they are
        // looked up under parent rather than under a returned root.
        inflater.inflate(R.layout.layout_check_button_item, parent);

        // Holds the ID last tried, so the error below names the missing view.
        int id;
        missingId: {
            // Checks run in this order, so if several views are missing, only the first in this
            // order is reported.
            id = R.id.check_button_text;
            StmTextView text = (StmTextView) ViewFinder.findChildViewById(parent, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.checked_layout;
            ConstraintLayout checkedLayout = (ConstraintLayout) ViewFinder.findChildViewById(parent, id);
            if (checkedLayout == null) {
                break missingId;
            }

            id = R.id.check_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(parent, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.sub_text;
            StmTextView subText = (StmTextView) ViewFinder.findChildViewById(parent, id);
            if (subText == null) {
                break missingId;
            }

            return new ItemLayoutHolder(text, checkedLayout, icon, subText);
        }
        // getResourceName gives the package:type/entry form; for example, a missing icon yields a
        // message ending in id/check_icon.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
