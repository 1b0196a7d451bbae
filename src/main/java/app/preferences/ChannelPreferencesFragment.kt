/*
 * Shows the channel step of the preferences setup, backed by an OnboardingViewModel from an
 * injected factory. It fills in ChannelPreferencesBaseFragment's hooks: the first refresh loads
 * preferences and subscribe observes uiState. Each preference change re-evaluates hasSelection to
 * enable or disable the confirm button, which is bound to a ConfirmClickListener carrying the
 * loaded list. Back handling depends on the navigation flow taken from the arguments.
 */
package app.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import au.com.velsarex.mobile.App
import au.com.velsarex.widgets.core.StmButton
import analytics.AppScreen.OnboardingScreen.ChannelsScreen
import app.eldalor.ProviderViewModelFactory as ViewModelFactory
import javax.inject.Inject
import analytics.youbora.BackPressHandler
import app.onboarding.OnboardingFlow.NavigationFlow
import profile.onboarding.OnboardingUiModel
import profile.onboarding.OnboardingViewModel
import profile.onboarding.ProfilePreferenceUiModel
import util.putEnum

class ChannelPreferencesFragment : ChannelPreferencesBaseFragment(), BackPressHandler {

    @Inject
    lateinit var channelPreferencesVMFactory: ViewModelFactory<OnboardingViewModel>
    val channelViewModel: OnboardingViewModel by viewModels { channelPreferencesVMFactory }

    companion object Factory {

        fun newInstance(navigationFlow: NavigationFlow): ChannelPreferencesFragment {
            val fragment = ChannelPreferencesFragment()
            val args = Bundle().apply {
                putEnum("args_nav_flow", navigationFlow)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun refresh() {
        // Loading happens only on the initial load, and this step passes true where the category
        // step passes false.
        if (isInitialLoad) channelViewModel.preferencesHelper.load(true, channelViewModel.uiState, channelViewModel.preferencesCache)
    }

    override fun subscribe() {
        channelViewModel.uiState.observe(viewLifecycleOwner, preferencesState)
    }

    override fun onPreferencesChanged(preferences: List<ProfilePreferenceUiModel>) {
        (bottomLayout.primaryActionBtn as StmButton).isEnabled = ChannelPreferencesBaseFragment.hasSelection(preferences)
    }

    /**
     * The listener is rebuilt on every load so that confirm saves the current list.
     */
    override fun onPreferencesLoaded(preferences: List<ProfilePreferenceUiModel>) {
        (bottomLayout.primaryActionBtn as StmButton).setOnClickListener(ConfirmClickListener(this, preferences))
    }

    override fun showPreferences(channelScreenUiModel: OnboardingUiModel, preferences: List<ProfilePreferenceUiModel>) {
        super.showPreferences(channelScreenUiModel, preferences)
        (bottomLayout.primaryActionBtn as StmButton).isEnabled = ChannelPreferencesBaseFragment.hasSelection(preferences)
    }

    /**
     * In the three flows that enter this step from elsewhere, the helper steps back. Otherwise the
     * whole task moves to the background, which with false only happens when this activity is the
     * task root. Both branches return true.
     */
    override fun onBackPressed(): Boolean {
        if (navigationFlow in setOf(
                NavigationFlow.ONBOARDING_SUMMARY,
                NavigationFlow.MANAGE_FAVOURITES_ONBOARDING,
                NavigationFlow.MANAGE_FAVOURITES_SUMMARY
            )
        ) {
            channelViewModel.preferencesHelper.goBack()
        } else {
            activity?.moveTaskToBack(false)
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            navigationFlow = args.getString("args_nav_flow")?.let { NavigationFlow.valueOf(it) }
        }
    }

    /**
     * The screen is tracked each time the view is created, so recreations are counted again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelViewModel.analytics.trackScreen(ChannelsScreen)

        binding.topBar.run {
            // The top bar is hidden only in ONBOARDING, and a null flow keeps it visible.
            visibility = if (navigationFlow != NavigationFlow.ONBOARDING) View.VISIBLE else View.GONE
        }

        // Type 0 makes BackClickListener call onBackPressed here, so the toolbar arrow follows the
        // same flow-based back rules.
        binding.topBar.setNavigationOnClickListener(BackClickListener(this, 0))

    }
}
