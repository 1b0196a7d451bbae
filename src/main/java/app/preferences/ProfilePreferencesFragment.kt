/*
 * Shows the chosen channels and categories in a grid, with tiles to add more or to remove one. The
 * navigation flow comes in through the arguments and is read in onCreate. onResume reloads the
 * onboarding data. An observer started in onViewCreated rebuilds the list, adapter and grid each
 * time the view model emits a success state. Taps on an add tile open the channel or category
 * step, any other tap removes that preference, and the bottom button's text and click action are
 * set again on each emission.
 */
package app.preferences

import analytics.AppScreen
import analytics.youbora.BaseClickableFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ProfilePreferencesBinding
import app.eldalor.ProviderViewModelFactory
import app.onboarding.OnboardingFlow.NavigationFlow
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.network.model.Profile
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import au.com.velsarex.widgets.core.StmButton
import util.putEnum
import javax.inject.Inject
import views.BottomLayoutBinding
import okhttp3.internal.toImmutableList
import profile.onboarding.OnboardingSummaryUiModel
import profile.onboarding.OnboardingUiModel
import profile.onboarding.OnboardingViewModel2
import profile.onboarding.PreferencesAdapter
import profile.onboarding.ProfilePreferenceUiModel
import profile.onboarding.Resource
import profile.onboarding.SectionHeaderItem

class ProfilePreferencesFragment : BaseClickableFragment() {
    @Inject
    lateinit var preferencesSummaryVMFactory: ProviderViewModelFactory<OnboardingViewModel2>

    val viewModel: OnboardingViewModel2 by viewModels { preferencesSummaryVMFactory }

    private var binding: ProfilePreferencesBinding by viewLifecycleAwareProperty()

    private lateinit var bottomLayoutBinding: BottomLayoutBinding
    private var navigationFlow: NavigationFlow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the first viewModel access, because the viewModels delegate
        // reads preferencesSummaryVMFactory when it is first used.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one newInstance writes. A missing argument leaves the flow
            // null, while an unknown name makes valueOf throw IllegalArgumentException.
            navigationFlow = it.getString("args_nav_flow")?.let { NavigationFlow.valueOf(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfilePreferencesBinding.inflate(inflater)
        // Binds the bottom layout within the same inflated root, so its button is one of this
        // screen's views.
        bottomLayoutBinding = BottomLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The data is reloaded on every resume, so the selections are refreshed after returning
        // from the channel or category step.
        viewModel.loadOnboarding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsManager.trackScreen(AppScreen.OnboardingScreen.YourSelectionsScreen)
        (bottomLayoutBinding.primaryActionBtn as StmButton).isEnabled = true
        binding.topBar.setNavigationOnClickListener(NavigationClickListener2(this))

        // Observing with viewLifecycleOwner ends updates when the view is destroyed, which matches
        // the lifetime of the view-scoped binding.
        viewModel.onboardingState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                // Empty shows the loading layout, while Loading, below, shows the error layout
                // with a retry.
                Resource.Empty -> {
                    binding.layoutLoading.visibility = View.VISIBLE
                    binding.layoutError.visibility = View.GONE
                }
                is Resource.Success -> {
                    val (uiModel: OnboardingUiModel, summaryUiModel: OnboardingSummaryUiModel) = uiState.data
                    binding.layoutLoading.visibility = View.GONE
                    binding.layoutError.visibility = View.GONE
                    binding.headerTextView.text = uiModel.title
                    (bottomLayoutBinding.primaryActionBtn as StmButton).text = when (navigationFlow) {
                        // Only MANAGE_FAVOURITES uses the secondary text; every other flow,
                        // including null, gets the primary text.
                        NavigationFlow.MANAGE_FAVOURITES -> uiModel.secondaryButtonText
                        else -> uiModel.primaryButtonText
                    }
                    // The same span count is used by the header items and the GridLayoutManager.
                    // For example, if it is 3, a header with spanCount 3 fills a whole row.
                    val sections = resources.getInteger(R.integer.channel_preference_grid_span)
                    val items = arrayListOf<SectionHeaderItem>().apply {
                        add(SectionHeaderItem(uiModel.subTitle1, sections))
                        // Clears the selected flag on each channel object in place and then adds
                        // the list itself.
                        addAll(summaryUiModel.channels.apply { onEach { it.selected = false } })
                        // This is a sentinel tile that the click handler recognises by its name;
                        // its preferenceType of 0 marks it as the channels tile.
                        add(ProfilePreferenceUiModel("add_new_item", preferenceType = 0))
                        add(SectionHeaderItem(uiModel.subTitle2, sections))
                        addAll(summaryUiModel.categories.apply { onEach { it.selected = false } })
                        add(ProfilePreferenceUiModel("add_new_item", preferenceType = 1))
                    }.toImmutableList()

                    // A new adapter is created on each success emission, built over the same items
                    // list that the span lookup uses.
                    binding.recyclerView.adapter = PreferencesAdapter(items) { preference ->
                        if (preference.name == "add_new_item") {
                            // ONBOARDING maps to ONBOARDING_SUMMARY, and every other flow,
                            // including null, maps to MANAGE_FAVOURITES_SUMMARY.
                            val nav = when (navigationFlow) {
                                NavigationFlow.ONBOARDING -> NavigationFlow.ONBOARDING_SUMMARY
                                else -> NavigationFlow.MANAGE_FAVOURITES_SUMMARY
                            }
                            // Types other than 0 and 1 fall through, and the tap does nothing.
                            when (preference.preferenceType) {
                                0 -> viewModel.navigateToStep(Profile.OnboardingStep.CHANNEL, nav)
                                1 -> viewModel.navigateToStep(Profile.OnboardingStep.CATEGORIES, nav)
                            }
                        } else {
                            // A null flow is sent as ONBOARDING.
                            viewModel.removePreference(preference, navigationFlow ?: NavigationFlow.ONBOARDING)
                        }
                    }
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(context, sections).apply {
                            spanSizeLookup = PreferenceSpanSizeLookup(items)
                        }

                    (bottomLayoutBinding.primaryActionBtn as StmButton).setOnClickListener(CompleteClickListener(this))
                }
                Resource.Loading -> {
                    binding.layoutLoading.visibility = View.GONE
                    binding.layoutError.apply {
                        visibility = View.VISIBLE
                        // The retry calls the same loader that onResume calls.
                        setErrorButtonAction { viewModel.loadOnboarding() }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the flow's name under the key that onCreate reads back.
         */
        fun newInstance(navigationFlow: NavigationFlow) = ProfilePreferencesFragment().apply {
            arguments = Bundle().apply {
                putEnum("args_nav_flow", navigationFlow)
            }
        }
    }
}
