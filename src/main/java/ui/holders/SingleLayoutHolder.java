/*
 * Holds the root ConstraintLayout of a layout that binds no other view.
 */
package ui.holders;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleLayoutHolder {
    public final ConstraintLayout root;

    public SingleLayoutHolder(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }
}
