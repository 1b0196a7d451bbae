package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.widgets.core.CenteredTabLayout;

public final class TabLayoutBinding {
    public final ConstraintLayout root;
    public final CenteredTabLayout tabs;

    /**
     * Holds the root and tabs exactly as passed, without null checks.
     */
    public TabLayoutBinding(ConstraintLayout root, CenteredTabLayout tabs) {
        this.root = root;
        this.tabs = tabs;
    }
}
