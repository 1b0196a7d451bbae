/*
 * Shared genre browsing screen. It loads content on every resume for the destination passed in its
 * arguments. It renders the view model's uiState into a loading indicator, an error layout, a
 * genre header list and a carousel. Subclasses must assign viewModel before calling
 * super.onViewCreated, because every listener and the observer reach it. Header taps save the
 * chosen destination in the view model's savedStateHandle and force a reload. Back presses and the
 * toolbar back button both call navigateBack.
 */
package app.genre

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import au.com.velsarex.flash.R
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import analytics.youbora.BackPressHandler
import analytics.youbora.BaseClickableFragment
import analytics.youbora.ContentClickEvent
import app.binding.FragmentGenreBinding
import app.browse2.BrowseViewModel
import app.cast3.CastManager
import app.navigation.ContentNavigationDestination
import app.navmenu.NavMenuAdapter
import app.result.Result2 as Result
import search.SearchToolbarListener

abstract class GenreFragment : BaseClickableFragment(), BackPressHandler {

    /**
     * Assigned in onCreateView; addCastMenu and onViewCreated read it, so they only work once the
     * view exists.
     */
    private var binding: FragmentGenreBinding by viewLifecycleAwareProperty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenreBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Set by each subclass in its onViewCreated; reading it any earlier throws because it is
     * lateinit.
     */
    internal lateinit var viewModel: BrowseViewModel

    fun addCastMenu(castManager: CastManager) {
        val menu = binding.topBar.menu
        CastManager.setUpMenuItem(
            manager = castManager,
            menu = menu
        )
    }

    /**
     * Reads the destination stored under key_destination. It uses the typed getParcelable overload
     * on API 33 and later, and the deprecated one before that. It throws IllegalStateException
     * when the arguments or the value are absent.
     */
    private fun getDestination(): ContentNavigationDestination {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "key_destination",
                ContentNavigationDestination::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ContentNavigationDestination>(
                "key_destination"
            )
        } ?: error("Required value was null.")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with reload false. It passes the argument destination, not one
        // picked from the genre header.
        viewModel.loadContent(destination = getDestination(), reload = false)
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()
        // Returning true marks the press as handled; navigation is left to navigateBack.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.setNavigationOnClickListener(BackClickListener(this))

        binding.topBar.setOnMenuItemClickListener(SearchToolbarListener(this))

        binding.genreHeaderRecyclerView.setAdapter(
            NavMenuAdapter {
                // Only content clicks whose destination is a ContentNavigationDestination act; all
                // others are ignored. The destination is written under key_saved_destination
                // before a forced reload.
                if (it is ContentClickEvent) {
                    val destination =
                        it.navDestination as? ContentNavigationDestination ?: return@NavMenuAdapter
                    with(viewModel.savedStateHandle) {
                        set("key_saved_destination", destination)
                    }
                    viewModel.loadContent(
                        destination = destination,
                        reload = true
                    )
                }
            }
        )

        binding.carouselRecyclerView.configure {
            lifecycleOwner = viewLifecycleOwner
            addItemDecoration = true
            showTitles = true
        }
        binding.carouselRecyclerView.setOnItemClickListener { viewModel.handleClick(it) }

        binding.errorLayout.apply {
            setLogoVisible(false)
            setErrorMessage(getString(R.string.error_content_unavailable))
            // Retry reloads the argument destination without forcing a reload, the same call
            // onResume makes.
            setErrorButtonAction(
                callback = {
                    viewModel.loadContent(
                        destination = getDestination(),
                        reload = false
                    )
                }
            )
        }

        viewModel.observeEvents(binding.carouselRecyclerView.prefetchEventObservable)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the binding
        // is no longer touched.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    Result.Empty -> {
                        binding.loadingIndicator.isGone = false
                        binding.errorLayout.isGone = true
                    }

                    Result.Loading -> {
                        binding.loadingIndicator.isGone = true
                        binding.errorLayout.isGone = false
                        binding.contentGroup.isGone = true
                        binding.topBar.setTitle("")
                    }

                    is Result.Success -> {
                        binding.loadingIndicator.isGone = true
                        binding.errorLayout.isGone = true
                        binding.contentGroup.isGone = false

                        binding.topBar.setTitle(state.data.navBarTitle)

                        with(state.data) {
                            binding.genreHeaderRecyclerView.apply {
                                // The header is hidden when there are no genre items. Otherwise it
                                // is filled and scrolled to selectedGenreIndex so the chosen genre
                                // is visible.
                                isGone = genreHeaderItems.isEmpty()
                                if (genreHeaderItems.isNotEmpty()) {
                                    setItems(genreHeaderItems)
                                    scrollToPosition(selectedGenreIndex)
                                }
                            }

                            binding.carouselRecyclerView.submitList(list = contentItems)

                            if (scrollToTop) {
                                val carousel = binding.carouselRecyclerView
                                // Halts any fling so it cannot move the list after the jump to the
                                // first item.
                                carousel.stopScroll()
                                // Pin the carousel below the genre header, then jump back to the first item once laid out
                                val constraintSet = ConstraintSet()
                                val root = binding.root
                                constraintSet.clone(root)
                                constraintSet.connect(
                                    carousel.id,
                                    ConstraintSet.TOP,
                                    binding.genreHeaderRecyclerView.id,
                                    ConstraintSet.BOTTOM
                                )
                                constraintSet.applyTo(root)
                                // applyTo triggers a new layout, so the scroll waits until the
                                // re-constrained carousel has been measured.
                                carousel.doOnLayout { carousel.scrollToPosition(0) }
                            }
                        }
                    }

                    else -> {}
                }
            }
        )
    }
}
