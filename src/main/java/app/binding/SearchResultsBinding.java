/*
 * Inflates the search-results layout into a given parent, then looks up its empty view, results
 * list and text view under that parent and returns them together; a missing ID raises an exception
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.mobile.search.SearchResultsRecyclerView;
import au.com.velsarex.widgets.core.StmTextView;

public final class SearchResultsBinding {
  public final View emptyView;

  public final SearchResultsRecyclerView searchResultsItems;

  public final StmTextView textView;

  public SearchResultsBinding(View emptyView, SearchResultsRecyclerView searchResultsItems,
      StmTextView textView) {
    this.emptyView = emptyView;
    this.searchResultsItems = searchResultsItems;
    this.textView = textView;
  }

  /**
   * Inflates layout_search_results into parent and binds it.
   */
  public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot true the new views are added to parent right away, so each call adds one
    // more copy of the layout.
    inflater.inflate(R.layout.layout_search_results, parent, true);
    // Lookups start from parent, so they search everything parent holds and not only the views
    // just inflated.
    View rootView = parent;

    int id;
    missingId: {
      id = R.id.search_results_empty_view;
      View emptyView = ViewFinder.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_results_items;
      SearchResultsRecyclerView searchResultsItems = ViewFinder.findChildViewById(rootView, id);
      if (searchResultsItems == null) {
        break missingId;
      }

      id = R.id.search_results_text;
      StmTextView textView = ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SearchResultsBinding(emptyView, searchResultsItems, textView);
    }
    // Resources are taken from parent, and id holds whichever of the three IDs was being looked up
    // when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
