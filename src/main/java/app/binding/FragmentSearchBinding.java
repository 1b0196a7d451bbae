/*
 * Binds the search screen's views and wraps its error view in a SearchErrorBinding. inflate
 * creates fragment_search without a parent and looks up each child through ViewFinder in a labeled
 * block. A null result breaks out with the failing id held in id, and the code after the block
 * throws a NullPointerException naming it. The error view is found as a plain FrameLayout and only
 * then wrapped, so callers reach it through searchErrorView.root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.views.ViewFinder;
import au.com.velsarex.flash.R;
import au.com.velsarex.mobile.search.SearchBarView;

/**
 * Holds the views of fragment_search.
 */
public final class FragmentSearchBinding {
  public final LinearLayout root;

  public final Toolbar appTopBar;

  /**
   * Typed as a plain View, so any view type under search_input satisfies the lookup.
   */
  public final View searchInput;

  public final SearchBarView searchBar;

  public final FrameLayout searchResultsSection;

  public final SearchErrorBinding searchErrorView;

  public FragmentSearchBinding(LinearLayout root, Toolbar appTopBar, View searchInput,
      SearchBarView searchBar, FrameLayout searchResultsSection,
      SearchErrorBinding searchErrorView) {
    this.root = root;
    this.appTopBar = appTopBar;
    this.searchInput = searchInput;
    this.searchBar = searchBar;
    this.searchResultsSection = searchResultsSection;
    this.searchErrorView = searchErrorView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_search, null, false);

    int id;
    missingId: {
      id = R.id.app_top_bar;
      Toolbar appTopBar = ViewFinder.findChildViewById(rootView, id);
      if (appTopBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewFinder.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_results_section;
      FrameLayout searchResultsSection = ViewFinder.findChildViewById(rootView, id);
      if (searchResultsSection == null) {
        break missingId;
      }

      id = R.id.search_error_view;
      // Looked up as a FrameLayout because SearchErrorBinding's constructor takes the root view
      // directly and does no lookup of its own.
      FrameLayout searchErrorView = ViewFinder.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      // The wrapper is created only after all five lookups succeed, so its root is never null.
      return new FragmentSearchBinding((LinearLayout) rootView, appTopBar, searchInput, searchBar,
          searchResultsSection, new SearchErrorBinding(searchErrorView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
