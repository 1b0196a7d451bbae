package au.com.velsarex.mobile.search

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.carousel.StandardCarouselSectionUiModel.StandardCarouselTile
import app.mediaitems.ItemAdapter as SearchResultsAdapter

/**
 * A RecyclerView customised to show a list of search results.
 */
class SearchResultsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Throws if the adapter is set to any other type.
     */
    private val searchResultsAdapter: SearchResultsAdapter
        get() = adapter as SearchResultsAdapter

    /**
     * Submits a list of carousel tiles as search results
     */
    fun submitResults(tiles: List<StandardCarouselTile>) {
        // Fails with IllegalStateException and a hint, rather than a cast failure on a null
        // adapter.
        checkNotNull(adapter) {
            "SearchResultsRecyclerView adapter is null. Did you forget to call configure()?"
        }
        searchResultsAdapter.submitList(tiles)
    }
}
