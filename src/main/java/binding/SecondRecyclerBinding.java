package binding;

import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.widgets.core.StmTextView;

/**
 * Exposes only the RecyclerView, set once at construction.
 */
public final class SecondRecyclerBinding {
    public final RecyclerView recyclerView;

    public SecondRecyclerBinding(RecyclerView recyclerView, StmTextView titleText) {
        this.recyclerView = recyclerView;
    }
}
