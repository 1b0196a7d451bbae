/*
 * A recycler view that hands search results to its adapter's list differ. configure() must have
 * set a SearchResultsAdapter before any results arrive.
 */
package au.com.velsarex.flash.search

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.common.ui.model.search.SearchResults.SearchResultResource

class SearchResultsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * The cast throws ClassCastException if any other adapter type is set.
     */
    private val searchResultsAdapter: SearchResultsAdapter
        get() = adapter as SearchResultsAdapter

    /** Set the results of the current search. */
    fun setSearchResults(searchResults: List<SearchResultResource>) {
        // Fails with IllegalStateException naming the class when no adapter is set yet.
        checkNotNull(adapter) {
            "${this::class.java.simpleName} adapter is null. Did you forget to call configure()?"
        }
        // The differ computes the changes; no callback is run when the diff is applied.
        searchResultsAdapter.differ.submitList(searchResults, null)
    }
}
