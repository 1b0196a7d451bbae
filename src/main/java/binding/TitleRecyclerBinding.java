/*
 * Holds a RecyclerView and its title text. The constructor stores both as given, recycler first,
 * and does no lookup or null check.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

import au.com.velsarex.widgets.core.StmTextView;

public final class TitleRecyclerBinding {
    public final RecyclerView recyclerView;
    public final StmTextView titleText;

    public TitleRecyclerBinding(RecyclerView recyclerView, StmTextView titleText) {
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
