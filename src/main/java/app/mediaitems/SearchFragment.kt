/*
 * Hosts the search screen: it wires the search bar's callbacks to the SearchViewModel, observes
 * searchState and rebuilds the results section for each state. Typed text always goes to
 * applyQuery, but a search only runs once the query has more than one character; the keyboard's
 * search action searches at once. Success inflates a fresh results layout, shows a highlighted
 * summary line and fills a grid; Empty shows a no-results message; Error hides the bar and results
 * behind the error view. App.appComponent.inject must run before viewModel is first read, because
 * the lazy view model is built from the injected factory.
 */
package app.mediaitems

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import analytics.AppScreen
import analytics.youbora.BaseClickableFragment
import app.carousel.SearchCarouselSectionUiModel
import app.eldalor.SavedStateViewModelFactory
import au.com.velsarex.common.utils.hideKeyboard
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import app.binding.FragmentSearchBinding
import app.binding.SearchResultsBinding as LayoutSearchResultsBinding
import au.com.velsarex.utils.extensions.append
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import carousel.grid.GridSpacingDecoration
import javax.inject.Inject
import search.SearchState
import search.SearchViewModel
import search.SearchViewModelFactory
import viewmodels.ViewModelProviderHelper
import app.home.DelayedTask

class SearchFragment : BaseClickableFragment()
{
    /**
     * Filled by App.appComponent.inject in onCreate and read only when viewModel is first
     * accessed.
     */
    @Inject
    lateinit var viewModelFactory: SearchViewModelFactory

    /**
     * Built on first access through a SavedStateViewModelFactory wrapping the injected factory, so
     * it must not be touched before injection has run.
     */
    internal val viewModel: SearchViewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            SearchViewModel::class.java
        )
    }

    internal var binding: FragmentSearchBinding by viewLifecycleAwareProperty()

    /**
     * Reassigned on every inflateSearchResults call, so it always points at the most recently
     * inflated results layout.
     */
    private var searchResultsViewBinding: LayoutSearchResultsBinding by viewLifecycleAwareProperty()

    /**
     * Seeded in onViewCreated from the deeplink_query argument.
     */
    internal var query: String = ""

    /**
     * Closes the keyboard as soon as the user starts dragging the results list.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener()
    {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        )
        {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
            {
                hideKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection comes before super.onCreate so viewModelFactory is ready for anything that
        // reads viewModel during creation.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    )
    {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or missing key gives null, which orEmpty turns into an empty
        // query.
        query = arguments?.getString("deeplink_query").orEmpty()

        binding.appTopBar.setTitle(R.string.search_app_bar_text)
        binding.appTopBar.setNavigationOnClickListener {
            viewModel.navigateBack()
        }

        // The keyboard search action searches right away, whatever the query length.
        binding.searchBar.keyboardSearchIconAction = {
            hideKeyboard()
            viewModel.onQueryChanged(it)
        }

        // When the bar loses focus, focus moves to searchInput and the keyboard closes.
        binding.searchBar.textFocusChangeAction = {
            if (!it)
            {
                binding.searchInput.requestFocus()
                hideKeyboard()
            }
        }

        // Every change is applied to the view model, but only queries longer than one character
        // search: 'a' clears the search and hides the results, while 'ab' searches.
        binding.searchBar.searchQueryChangedAction = {
            viewModel.applyQuery(it)
            if (it.length > 1)
            {
                viewModel.onQueryChanged(it)
            }
            else
            {
                viewModel.onQueryChanged("")
                hideSearchResults()
            }
        }

        // Posted so the focus request runs on a later pass of the main loop, once the view is
        // attached.
        this.view?.post {
            binding.searchBar.requestFocus()
        }
        // The query typed before, or on tablets the link's query, goes back in the search bar (DelayedTask).
        this.view?.post(DelayedTask(this, 1))

        // Observed with viewLifecycleOwner so updates stop once the fragment's view is destroyed.
        viewModel.searchState.observe(
            viewLifecycleOwner,
            Observer {
                when (it)
                {
                    is SearchState.Empty ->
                    {
                        // The no-results message is shown only for queries longer than one
                        // character; shorter ones just hide the results section.
                        if (viewModel.searchQuery.length > 1)
                        {
                            inflateSearchResults()
                            val context = requireContext()
                            val string = context.getString(R.string.search_no_results_text)
                            // The middle of the three '*'-separated parts is highlighted
                            val text = string.split("*").let {
                                // If the string has no '*' or more than two, it does not split
                                // into three parts and the label is left blank.
                                if (it.count() == 3)
                                {
                                    SpannableStringBuilder().apply {
                                        append(context, it.first(), R.style.Span_NormalText)
                                        append(context, it[1], R.style.Span_HighLightedItalicText)
                                        append(context, it.last(), R.style.Span_NormalText)
                                    }
                                }
                                else
                                {
                                    SpannableString.valueOf("")
                                }
                            }
                            searchResultsViewBinding.textView.apply {
                                visibility = View.VISIBLE
                                setText(text)
                            }
                            // The message replaces both the grid and the empty view; emptyView is
                            // nullable in the binding, so it is only hidden where the layout has
                            // it.
                            searchResultsViewBinding.searchResultsItems.visibility = View.GONE
                            searchResultsViewBinding.emptyView?.visibility = View.GONE
                        }
                        else
                        {
                            hideSearchResults()
                        }
                    }
                    is SearchState.Success -> {
                        if (viewModel.searchQuery.length > 1) {

                            // Only carousel sections count and only the first is shown; when none
                            // is present, nothing here changes and any earlier results stay on
                            // screen.
                            val results = it.data.filterIsInstance<SearchCarouselSectionUiModel>()
                            if (results.isNotEmpty()) {
                                inflateSearchResults()
                                val result = results.first()

                                val items = result.items
                                val context = requireContext()
                                val text = result.let {
                                    var text = it.title
                                    // ${RESULTCOUNT} becomes a '.' marker and ${QUERY} is removed,
                                    // so the title can be split around where the count goes.
                                    val map = mapOf(
                                        "\${RESULTCOUNT}" to ".",
                                        "\${QUERY}" to "",
                                    )
                                    map.forEach { entry ->
                                        text = text.replace(entry.key, entry.value)
                                    }
                                    // For example, 'Found ${RESULTCOUNT} results for ${QUERY}'
                                    // becomes 'Found . results for ', split at the first '.' into
                                    // 'Found ' and ' results for '; the count and query are then
                                    // appended between and after them, highlighted.
                                    val firstPart = text.substringBefore(".")
                                    val secondPart = text.substringAfter(".")
                                    val count = result.resultCount
                                    // This local shadows the fragment's query field, so the
                                    // highlighted query is the one carried by the result.
                                    val query = result.query

                                    SpannableStringBuilder().apply {
                                        append(context, firstPart, R.style.Span_NormalText)
                                        append(context, "$count", R.style.Span_HighLightedText)
                                        append(context, secondPart, R.style.Span_NormalText)
                                        append(context, query, R.style.Span_HighLightedText)
                                    }
                                }

                                searchResultsViewBinding.textView.apply {
                                    visibility = View.VISIBLE
                                    setText(text)
                                }

                                // Grid span and tile spacing come from resources, so they can vary
                                // with device configuration.
                                val columns = resources.getInteger(R.integer.search_result_grid_span)
                                val hdiv = resources
                                    .getDimensionPixelSize(R.dimen.search_result_list_tile_spacing)

                                // inflateSearchResults has just created this RecyclerView, so its
                                // adapter and decorations are set once; removing the scroll
                                // listener before adding it keeps it from being registered twice.
                                searchResultsViewBinding.searchResultsItems.apply {
                                    adapter = ItemAdapter(ItemClickHandler(this@SearchFragment))
                                    submitResults(items)
                                    addItemDecoration(
                                        GridSpacingDecoration(
                                            columns, hdiv
                                        )
                                    )
                                    addItemDecoration(SearchResultsBottomSpacing())
                                    removeOnScrollListener(scrollListener)
                                    addOnScrollListener(scrollListener)
                                }
                            }
                        } else {
                            hideSearchResults()
                        }
                    }
                    is SearchState.Loading -> {}
                    is SearchState.Error -> {
                        // On error the keyboard, bar and results are hidden and only the error
                        // view stays; no other branch here makes the bar visible again.
                        hideKeyboard()
                        binding.searchBar.visibility = View.GONE
                        binding.searchResultsSection.visibility = View.GONE
                        binding.searchErrorView.root.visibility = View.VISIBLE
                    }
                }
            }
        )

        // Record the search screen only on a fresh creation, not when restored from saved state
        if (savedInstanceState == null)
        {
            viewModel.analyticsManager.trackScreen(AppScreen.ContentScreen.SearchScreen)
        }
    }

    /**
     * Callers fill the new views after this returns, since it replaces searchResultsViewBinding
     * with a fresh, empty layout.
     */
    internal fun inflateSearchResults()
    {
        binding.searchResultsSection.apply {
            visibility = View.VISIBLE
            // Dropping the previous layout keeps repeated results from stacking up in the
            // container.
            removeAllViews()
        }
        // The two-argument inflate attaches the new views directly to searchResultsSection.
        searchResultsViewBinding = LayoutSearchResultsBinding.inflate(
            LayoutInflater.from(context),
            binding.searchResultsSection
        )
    }

    /**
     * Only hides the section; its views and binding stay until the next inflateSearchResults.
     */
    private fun hideSearchResults()
    {
        binding.searchResultsSection.visibility = View.GONE
    }
}
