/*
 * Base for landing screens that show a carousel driven by a subclass's DetailViewModel, with a
 * toolbar and optional cast controls. onViewCreated connects the toolbar handler, carousel clicks,
 * prefetch events and error retry to the view model, then renders its contentState. onResume
 * reloads the content each time. Subclasses turn cast on through usesCast. When cast is on,
 * onStart either shows the one-time intro overlay or registers the cast state listener, and onStop
 * unregisters that listener.
 */
package app.home

import analytics.youbora.BaseClickableFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.cast3.CastManager
import app.result.DetailViewModel
import app.result.Result2 as Success
import au.com.velsarex.common.widgets.FullScreenError
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.mobile.databinding.FragmentLandingPageBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.ui3.PlayerStateHandler

abstract class LandingPageFragment : BaseClickableFragment() {

    /**
     * Supplied by each subclass; the fragment reloads it, forwards clicks and prefetch events to
     * it and renders its contentState.
     */
    abstract val viewModel: DetailViewModel

    /**
     * Assigned in onCreateView and read by every later view callback; the private setter means
     * only this class replaces it.
     */
    var binding: FragmentLandingPageBinding by viewLifecycleAwareProperty()
        private set

    /**
     * Must be assigned before onViewCreated, which calls setUpMenuItem on it; as a lateinit
     * property it throws if read before then.
     */
    lateinit var castManager: CastManager

    /**
     * Holds the cast menu item only when usesCast() is true at view creation; while null,
     * showCastIntroOverlay does nothing.
     */
    private var castMenuItem: MenuItem? = null

    /**
     * A single instance is kept so that onStop removes the same object that onStart registered.
     */
    private val castStateListener = PlayerStateHandler(this)

    val errorView: FullScreenError
        get() = binding.errorLayout

    /**
     * Shows the cast introduction overlay anchored to the cast menu item, unless the shared
     * preferences flag says it was already shown.
     */
    fun showCastIntroOverlay() {
        castMenuItem?.let { menuItem ->
            if (requireContext()
                    .getSharedPreferences(
                        "${requireContext().packageName}_preferences",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean("googlecast-introOverlayShown", false)
            ) {
                return
            }
            IntroductoryOverlay.Builder(requireActivity(), menuItem)
                .setSingleTime()
                .setOverlayColor(R.color.brand_80)
                .setTitleText(R.string.cast_intro_message)
                .build()
                .apply {
                    // A null action view means no overlay is shown. If the view is not laid out
                    // yet, or a layout is pending, showing waits for the next layout pass.
                    val actionBarView = menuItem.actionView
                    if (actionBarView != null) {
                        if (ViewCompat.isLaidOut(actionBarView) && !actionBarView.isLayoutRequested) {
                            show()
                        } else {
                            actionBarView.addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    (view as View).removeOnLayoutChangeListener(this)
                                    // The listener removes itself before showing, so later layout
                                    // changes do not show the overlay again.
                                    show()
                                }
                            })
                        }
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLandingPageBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to the fragment refreshes the carousel.
        viewModel.reload()
    }

    override fun onStart() {
        super.onStart()
        // Cast setup runs only in subclasses that override usesCast to return true.
        if (usesCast()) {
            // the cast context is only available with Google Play services
            val context = requireContext()
            val playServicesStatus =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            var castContext: CastContext? = null
            // Without Play services, or when getSharedInstance throws, castContext stays null and
            // neither the overlay nor the listener is set up.
            if (playServicesStatus == ConnectionResult.SUCCESS) {
                try {
                    castContext = CastContext.getSharedInstance(context)
                } catch (exception: Exception) {
                    timber.log.Timber.e(exception, "Unable to initialize cast context")
                }
            } else {
                timber.log.Timber.w("Unable to initialize cast context - play services status: $playServicesStatus")
            }
            // Until the flag is set, the intro overlay is shown instead of registering the cast
            // state listener; the listener is added only once the overlay has been recorded as
            // shown.
            if (castContext != null) {
                if (!requireContext()
                        .getSharedPreferences(
                            "${requireContext().packageName}_preferences",
                            Context.MODE_PRIVATE
                        )
                        .getBoolean("googlecast-introOverlayShown", false)
                ) {
                    showCastIntroOverlay()
                } else {
                    castContext.addCastStateListener(castStateListener)
                }
            }
        }
    }

    override fun onStop() {
        if (usesCast()) {
            // the cast context is only available with Google Play services
            val context = requireContext()
            val playServicesStatus =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            var castContext: CastContext? = null
            if (playServicesStatus == ConnectionResult.SUCCESS) {
                try {
                    castContext = CastContext.getSharedInstance(context)
                } catch (exception: Exception) {
                    timber.log.Timber.e(exception, "Unable to initialize cast context")
                }
            } else {
                timber.log.Timber.w("Unable to initialize cast context - play services status: $playServicesStatus")
            }
            // Finds the cast context the same way onStart does and unregisters the shared listener
            // before the fragment stops.
            castContext?.removeCastStateListener(castStateListener)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler casts its target to LandingPageFragment to reach the view model for menu and
        // search actions.
        binding.topBar.setOnMenuItemClickListener(ToolbarMenuHandler(this))

        binding.carouselRecyclerView.configure {
            lifecycleOwner = viewLifecycleOwner
            addItemDecoration = true
            showTitles = true
        }
        binding.carouselRecyclerView.setOnItemClickListener {
            viewModel.handleClick(it)
        }

        with(errorView) {
            setLogoVisible(false)
            setErrorMessage(getString(R.string.error_content_unavailable))
            setErrorButtonAction {
                viewModel.reload()
            }
        }

        // The cast menu item is set up on every landing page, but it is kept for the intro overlay
        // only when cast is in use.
        val menuItem = castManager.setUpMenuItem(binding.topBar.menu)
        if (usesCast()) {
            castMenuItem = menuItem
        }
        // Only a MainActivity host has its cast mini view shown; any other host is skipped.
        with(activity as? MainActivity) {
            if (this != null) {
                this.setCastMiniViewVisible(true)
            }
        }

        // Feeds the carousel's prefetch events into the view model.
        viewModel.observeEvents(binding.carouselRecyclerView.prefetchEventObservable)

        viewModel.contentState.observe(viewLifecycleOwner) {
            when (it) {
                Success.Empty -> {
                    binding.loadingIndicator.isVisible = true
                    errorView.isVisible = false
                }
                Success.Loading -> {
                    binding.loadingIndicator.isVisible = false
                    errorView.isVisible = true
                }
                is Success.Success -> {
                    // Hides the loading indicator and the error view, then hands the loaded list
                    // to the carousel.
                    binding.loadingIndicator.isVisible = false
                    errorView.isVisible = false
                    binding.carouselRecyclerView.submitList(it.data)
                }

                else -> {}
            }
        }
    }

    /**
     * Defaults to false, so the cast overlay, cast listener and stored cast menu item stay off
     * unless a subclass opts in.
     */
    open fun usesCast(): Boolean = false
}
