package app.binding;

import android.view.View;

import au.com.velsarex.mobile.search.SearchResultsRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

public final class SearchResultsBinding {
  public final View emptyView;

  public final SearchResultsRecyclerView recyclerView;

  public final StmTextView textView;

  /**
   * There is no root field here. emptyView is an untyped View and the first argument, followed by
   * recyclerView and then textView.
   */
  public SearchResultsBinding(View emptyView, SearchResultsRecyclerView recyclerView,
      StmTextView textView) {
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
