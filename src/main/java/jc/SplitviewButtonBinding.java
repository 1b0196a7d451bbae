/*
 * Holds the views of the split-view button: its LinearLayout root, the icon and the text label.
 */
package jc;

import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class SplitviewButtonBinding {
    public final LinearLayout root;
    public final ImageView enterMultiButtonIcon;
    public final StmTextView enterMultiButtonText;

    /**
     * Stores each view as given, without null checks.
     */
    public SplitviewButtonBinding(LinearLayout root, ImageView enterMultiButtonIcon, StmTextView enterMultiButtonText) {
        this.root = root;
        this.enterMultiButtonIcon = enterMultiButtonIcon;
        this.enterMultiButtonText = enterMultiButtonText;
    }
}
