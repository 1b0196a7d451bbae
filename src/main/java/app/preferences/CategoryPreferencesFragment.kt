/*
 * Shows the news-category step of the preferences setup, using a PreferencesSetupViewModel built
 * by an injected factory. It fills in ChannelPreferencesBaseFragment's hooks: refresh sets up the
 * bars and starts the first load, subscribe observes the view model's uiState, and the preference
 * callbacks keep the select-all button and the click handlers up to date. The navigation flow
 * comes in through the arguments bundle written by newInstance and read back in onCreate.
 */
package app.preferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import au.com.velsarex.common.widgets.SecondaryButton
import au.com.velsarex.mobile.App
import au.com.velsarex.widgets.core.StmButton
import analytics.AppScreen.OnboardingScreen.NewsCategoriesScreen
import app.eldalor.ProviderViewModelFactory as ViewModelFactory
import javax.inject.Inject
import app.onboarding.OnboardingFlow.NavigationFlow
import profile.onboarding.OnboardingUiModel
import profile.onboarding.PreferencesSetupViewModel
import profile.onboarding.ProfilePreferenceUiModel
import util.putEnum

class CategoryPreferencesFragment : ChannelPreferencesBaseFragment() {

    @Inject
    lateinit var categoryPreferencesVMFactory: ViewModelFactory<PreferencesSetupViewModel>
    val categoryViewModel: PreferencesSetupViewModel by viewModels { categoryPreferencesVMFactory }

    /**
     * The secondary button is hidden in both manage-favourites flows or when the onboarding status
     * is "summary". For example, flow ONBOARDING with status "profile" shows it, and a null flow
     * falls through to the status check alone.
     */
    override fun refresh() {
        binding.apply {
            (bottomLayout.secondaryActionBtn as SecondaryButton).isVisible =
                !(navigationFlow in listOf(NavigationFlow.MANAGE_FAVOURITES, NavigationFlow.MANAGE_FAVOURITES_SUMMARY) ||
                    categoryViewModel.preferencesHelper.onboardingStatus() == "summary")
            topBar.setNavigationOnClickListener(NavigationClickListener(this@CategoryPreferencesFragment))
            selectAllButton.isVisible = true
        }

        // Only the initial load fetches preferences, so a later refresh keeps the current uiState
        // and cache.
        if (isInitialLoad) categoryViewModel.preferencesHelper.load(false, categoryViewModel.uiState, categoryViewModel.preferencesCache)
    }

    override fun subscribe() {
        categoryViewModel.uiState.observe(viewLifecycleOwner, preferencesState)
    }

    override fun onPreferencesChanged(preferences: List<ProfilePreferenceUiModel>) {
        // The button is checked only when the adapter's item count equals the size of the list
        // passed in, so 5 items and 5 entries means checked. With no adapter, the null count never
        // matches, so it stays unchecked.
        binding.selectAllButton.setCheckedState(binding.recyclerView.adapter?.itemCount == preferences.size)
    }

    /**
     * Listeners are rebound on every load so that the save and select-all handlers hold the newest
     * list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onPreferencesLoaded(preferences: List<ProfilePreferenceUiModel>) {
        (bottomLayout.primaryActionBtn as StmButton).setOnClickListener(SwitchClickListener(this, preferences))

        (bottomLayout.secondaryActionBtn as SecondaryButton).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.selectAllButton.setOnClickListener(SelectAllClickListener(preferences, this))
    }

    /**
     * What follows a save of the category step: the loading state is cleared.
     */
    class SaveCallback(private val fragment: CategoryPreferencesFragment) : () -> Unit {
        /**
         * Implementing the function type lets an instance be passed wherever a () -> Unit callback
         * is expected.
         */
        override fun invoke() {
            fragment.setLoading(false)
        }
    }

    override fun showPreferences(channelScreenUiModel: OnboardingUiModel, preferences: List<ProfilePreferenceUiModel>) {
        super.showPreferences(channelScreenUiModel, preferences)
        (bottomLayout.secondaryActionBtn as SecondaryButton).text = channelScreenUiModel.secondaryButtonText
        // An empty list counts as all selected. For example, [selected, unselected] leaves the
        // button unchecked.
        binding.selectAllButton.setCheckedState(preferences.isEmpty() || preferences.all { it.selected })
    }

    companion object Factory {

        fun newInstance(navigationFlow: NavigationFlow): CategoryPreferencesFragment {
            val fragment = CategoryPreferencesFragment()
            val args = Bundle().apply {
                // The key must match the one onCreate reads back.
                putEnum("args_nav_flow", navigationFlow)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the lateinit factory is set before the
        // lazy view model can first be read.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        // A stored name that matches no NavigationFlow constant makes valueOf throw.
        arguments?.let { args ->
            navigationFlow = args.getString("args_nav_flow")?.let { NavigationFlow.valueOf(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryViewModel.analytics.trackScreen(NewsCategoriesScreen)
    }
}
