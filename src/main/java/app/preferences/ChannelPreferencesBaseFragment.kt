/*
 * Shows a grid of selectable channel preferences and drives its loading, error and content states
 * from the view model. onCreateView inflates the binding and the bottom bar from the same root.
 * onViewCreated builds preferencesState and then calls subscribe(), and each onResume calls
 * refresh(), so subclasses decide where the data comes from and when it reloads. A Success result
 * goes to showPreferences. That method fills the header and grid, seeds the view model's
 * selection, wires item taps to select or remove calls with favourite analytics, and finally hands
 * the list to onPreferencesLoaded.
 */
package app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsEvent
import au.com.velsarex.flash.R
import app.binding.ProfilePreferencesBinding as FragmentProfilePreferencesBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import au.com.velsarex.widgets.core.StmButton
import analytics.youbora.BaseClickableFragment
import app.eldalor.ProviderViewModelFactory
import app.onboarding.OnboardingFlow
import profile.onboarding.OnboardingUiModel
import profile.onboarding.PreferencesAdapter
import profile.onboarding.PreferencesListViewModel
import profile.onboarding.ProfilePreferenceUiModel
import profile.onboarding.Resource
import views.BottomLayoutBinding

abstract class ChannelPreferencesBaseFragment : BaseClickableFragment() {
    /**
     * Assigned in onCreateView; every helper here reads it, so none of them can run before the
     * view exists.
     */
    var binding: FragmentProfilePreferencesBinding by viewLifecycleAwareProperty()
    /**
     * Bound to the same root as binding in onCreateView, so it is only usable after that call.
     */
    lateinit var bottomLayout: BottomLayoutBinding
    /**
     * Assigned in onViewCreated just before subscribe(), so subclasses can attach it from
     * subscribe() but not earlier.
     */
    lateinit var preferencesState: Observer<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>
    /**
     * True only when onViewCreated ran without saved state, and reset to false on every pause.
     */
    var isInitialLoad: Boolean = false
    /**
     * When null, the membership checks below fail, so item taps update the selection but send no
     * analytics.
     */
    var navigationFlow: OnboardingFlow.NavigationFlow? = null
    lateinit var viewModelFactory: ProviderViewModelFactory<PreferencesListViewModel>

    val viewModel: PreferencesListViewModel by viewModels { viewModelFactory }

    /**
     * The error view's button calls refresh(), so a retry follows the same path as a resume.
     */
    fun showError() {
        val errorView = binding.layoutError
        binding.layoutLoading.isVisible = false
        errorView.isVisible = true

        errorView.setErrorButtonAction { refresh() }
    }

    /**
     * Content and spinner are always opposite: true hides the content and shows the spinner.
     */
    fun setLoading(isLoading: Boolean) {
        binding.contentLayout.isVisible = !isLoading
        binding.layoutLoading.isVisible = isLoading
    }

    open fun showPreferences(
        channelScreenUiModel: OnboardingUiModel,
        preferences: List<ProfilePreferenceUiModel>
    ) = with(binding) {
        layoutLoading.isVisible = false
        layoutError.isVisible = false
        headerTextView.text = channelScreenUiModel.title
        (bottomLayout.primaryActionBtn as StmButton).setText(channelScreenUiModel.primaryButtonText)

        val spanCount = resources.getInteger(R.integer.channel_preference_grid_span)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)

        // Mutates every item in the caller's list, not a copy.
        preferences.forEach { it.showCheckIcon = true }

        // Seeds the selection with items already marked selected: five items with two selected
        // publish just those two.
        viewModel.mutablePreferences.value = preferences.filter { it.selected }

        // The callback branches on the item's selected flag as it is when the callback runs: true
        // adds it to the selection, false removes it.
        recyclerView.adapter =
            PreferencesAdapter(preferences) { profilePreferenceUiModel ->
                if (profilePreferenceUiModel.selected) {
                    viewModel.selectPreference(profilePreferenceUiModel)
                    // Favourite analytics are sent only in the three manage-favourites flows, and
                    // only for items with a non-null name.
                    if (navigationFlow in setOf(
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES,
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_SUMMARY,
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING
                        )
                    ) {
                        profilePreferenceUiModel.name?.let {
                            viewModel.analyticsManager.trackAction(
                                AnalyticsEvent.ClickEvent.AddFavouriteEvent(it)
                            )
                        }
                    }
                } else {
                    viewModel.removePreference(profilePreferenceUiModel)
                    if (navigationFlow in setOf(
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES,
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_SUMMARY,
                            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING
                        )
                    ) {
                        profilePreferenceUiModel.name?.let {
                            viewModel.analyticsManager.trackAction(
                                AnalyticsEvent.ClickEvent.RemoveFavouriteEvent(it)
                            )
                        }
                    }
                }
            }

        // Bound to viewLifecycleOwner so it stops when the view is destroyed.
        viewModel.preferences.observe(viewLifecycleOwner, Observer(ListConsumer(this@ChannelPreferencesBaseFragment)))

        // Called last, after the adapter and observer are in place.
        onPreferencesLoaded(preferences)
    }

    abstract fun onPreferencesLoaded(preferences: List<ProfilePreferenceUiModel>)

    /**
     * Default does nothing, and nothing in this class calls it.
     */
    open fun onPreferencesChanged(preferences: List<ProfilePreferenceUiModel>) {}

    /**
     * Final so binding and bottomLayout always come from the same inflated root.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfilePreferencesBinding.inflate(inflater)
        bottomLayout = BottomLayoutBinding.bind(binding.root)
        return binding.root
    }

    final override fun onPause() {
        super.onPause()

        isInitialLoad = false
    }

    /**
     * Runs on every resume, including the first one after the view is created, so data reloads
     * whenever the screen returns.
     */
    final override fun onResume() {
        super.onResume()

        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isInitialLoad = savedInstanceState == null
        // Empty changes nothing, Loading shows the spinner, and a null value is treated as an
        // error. Success passes the pair's first and second parts to showPreferences.
        preferencesState = Observer {
            when (it) {
                Resource.Empty -> Unit
                Resource.Loading -> setLoading(true)
                null -> {
                    setLoading(false)
                    showError()
                }
                is Resource.Success -> {
                    setLoading(false)
                    it.data.apply { showPreferences(first, second) }
                }
            }
        }

        // Must stay after the preferencesState assignment, since subclasses may observe it here.
        subscribe()
    }

    abstract fun subscribe()

    abstract fun refresh()

    companion object {
        // An empty list gives false.
        fun hasSelection(preferences: List<ProfilePreferenceUiModel>) =
            preferences.any { it.selected }

    }
}
