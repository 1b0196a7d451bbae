/*
 * Keeps only the RecyclerView; the title text passed to the constructor is accepted but not
 * stored.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.widgets.core.StmTextView;

public final class PlayerRecyclerBinding {
    public final RecyclerView recyclerView;

    public PlayerRecyclerBinding(RecyclerView recyclerView, StmTextView titleText) {
        this.recyclerView = recyclerView;
    }
}
