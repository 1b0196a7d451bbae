package binding;

import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.widgets.core.StmTextView;

/**
 * Only the RecyclerView is exposed, fixed when the binding is built.
 */
public final class RecyclerTitleBinding {
    public final RecyclerView recyclerView;

    public RecyclerTitleBinding(RecyclerView recyclerView, StmTextView titleText) {
        this.recyclerView = recyclerView;
    }
}
