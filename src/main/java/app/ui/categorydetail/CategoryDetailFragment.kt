/*
 * Shows a category page with a top bar, a horizontal list of category headers and a carousel of
 * content, all driven by one ContentPageViewModel. Content loads from the destination in the
 * fragment arguments on every resume. It loads again for whichever header the user taps, and that
 * choice is also kept in the view model's saved state. The view model publishes a Result2 ui
 * state, and the observer in onViewCreated turns it into the title, the list items and the
 * visibility of the loading indicator, error layout and content group. Clicks on the carousel and
 * top bar go to the view model or to helper listeners.
 */
package app.ui.categorydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.velsarex.common.widgets.FullScreenError
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentCategoryDetailBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import app.cast3.CastManager
import app.content.ContentPageViewModel
import app.content.ContentPageViewModelFactory
import app.eldalor.SavedStateViewModelFactory
import app.navigation.ContentNavigationDestination
import app.navmenu.NavMenuAdapter
import app.result.Result2
import analytics.youbora.BaseClickableFragment
import analytics.youbora.ContentClickEvent
import app.menu.MenuItemClickListener
import viewmodels.ViewModelProviderHelper
import javax.inject.Inject

class CategoryDetailFragment : BaseClickableFragment() {

    companion object {
        private const val ARG_INITIAL_DESTINATION = "arg_initial_destination"
        private const val KEY_SELECTED_DESTINATION = "key_selected_destination"
    }

    @Inject
    lateinit var viewModelFactory: ContentPageViewModelFactory

    /**
     * Created on first access, so it must not be read before onCreate has injected
     * viewModelFactory; the saved-state factory gives the view model the savedStateHandle written
     * to below.
     */
    val viewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            ContentPageViewModel::class.java,
        )
    }

    private var binding: FragmentCategoryDetailBinding by viewLifecycleAwareProperty()

    @Inject
    lateinit var castManager: CastManager

    /**
     * Read fresh from the arguments on each access; checkNotNull throws IllegalStateException when
     * the arguments or that parcelable are absent.
     */
    val initialDestination: ContentNavigationDestination
        get() = checkNotNull(arguments?.getParcelable<ContentNavigationDestination>(ARG_INITIAL_DESTINATION))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so castManager and viewModelFactory are set before
        // any later callback or the lazy viewModel reads them.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCategoryDetailBinding.inflate(inflater).apply { binding = this }.root

    override fun onResume() {
        super.onResume()

        // Each resume reloads the argument destination, whatever header was last tapped.
        viewModel.loadContent(initialDestination)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.apply {
            setNavigationOnClickListener(ClickHandler(this@CategoryDetailFragment,0))
            setOnMenuItemClickListener(MenuItemClickListener(this@CategoryDetailFragment))
        }

        binding.categoryHeaderRecyclerView.apply {
            // Only a ContentClickEvent whose destination is a ContentNavigationDestination is
            // handled; the choice is stored under KEY_SELECTED_DESTINATION before it is loaded,
            // and other events are ignored.
            adapter = NavMenuAdapter { ev ->
                if (ev is ContentClickEvent) {
                    ev.navDestination.let {
                        if (it is ContentNavigationDestination) {
                            viewModel.savedStateHandle[KEY_SELECTED_DESTINATION] = it
                            viewModel.loadContent(it)
                        }
                    }
                }
            }
        }

        binding.carouselRecyclerView.configure {
            lifecycleOwner = viewLifecycleOwner
            addItemDecoration = true
        }

        binding.carouselRecyclerView.setOnItemClickListener { ev ->
            viewModel.handleClick(ev)
        }

        errorLayout.apply {
            setLogoVisible(false)
            setErrorButtonVisible(false)
            setErrorMessage(getString(R.string.error_content_unavailable))
            setErrorButtonAction {
                viewModel.loadContent(initialDestination)
            }
        }

        CastManager.setUpMenuItem(castManager, binding.topBar.menu)

        viewModel.observeEvents(binding.carouselRecyclerView.prefetchEventObservable)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and binding
        // is touched only while a view exists.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                Result2.Empty -> {
                    binding.loadingIndicator.visibility = View.VISIBLE
                    errorLayout.visibility = View.GONE
                }
                Result2.Loading -> {
                    binding.loadingIndicator.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                    binding.contentGroup.visibility = View.GONE
                    binding.topBar.title = ""
                }
                is Result2.Success -> {
                    binding.loadingIndicator.visibility = View.GONE
                    errorLayout.visibility = View.GONE
                    binding.contentGroup.visibility = View.VISIBLE

                    val uiModel = state.data

                    binding.topBar.title = uiModel.pageTitle

                    binding.categoryHeaderRecyclerView.run {
                        // With zero header items the list is hidden and setItems is skipped, so
                        // its previous items stay; otherwise the new items are set and the list
                        // scrolls to selectedCategoryIndex.
                        visibility = if (uiModel.categoryHeaderItems.isEmpty()) View.GONE else View.VISIBLE
                        if (uiModel.categoryHeaderItems.isNotEmpty()) {
                            setItems(uiModel.categoryHeaderItems)
                            scrollToPosition(uiModel.selectedCategoryIndex)
                        }
                    }

                    binding.carouselRecyclerView.setItems(uiModel.contentItems)
                }
                else -> {}
            }
        }
    }

    /**
     * The getter reads through binding each time, so it refers to the current view's layout.
     */
    private val errorLayout: FullScreenError
        get() = binding.errorLayout
}
