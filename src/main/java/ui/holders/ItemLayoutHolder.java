package ui.holders;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.StmTextView;

public final class ItemLayoutHolder {
    public final ConstraintLayout root;

    /**
     * Only the ConstraintLayout is kept; both text views and the image view are discarded.
     */
    public ItemLayoutHolder(StmTextView textView, ConstraintLayout constraintLayout, ImageView imageView, StmTextView stmTextView) {
        this.root = constraintLayout;
    }
}
