package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.velsarex.carousel.mobile.CyclicRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

public final class CyclicListBinding {
    public final ConstraintLayout root;
    public final CyclicRecyclerView list;
    public final StmTextView title;

    /**
     * Stores the root, cyclic list and title as given; none of them is null-checked here.
     */
    public CyclicListBinding(ConstraintLayout root, CyclicRecyclerView list, StmTextView title) {
        this.root = root;
        this.list = list;
        this.title = title;
    }
}
