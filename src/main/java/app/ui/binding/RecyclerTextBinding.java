package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.widgets.core.StmTextView;

public final class RecyclerTextBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final StmTextView title;

    /**
     * Same shape as CyclicListBinding but with a plain RecyclerView; arguments are not
     * null-checked.
     */
    public RecyclerTextBinding(ConstraintLayout root, RecyclerView list, StmTextView title) {
        this.root = root;
        this.list = list;
        this.title = title;
    }
}
