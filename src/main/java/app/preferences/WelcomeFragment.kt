/*
 * Shows the onboarding welcome screen. The fragment injects its view model factory, inflates its
 * binding and reports the screen to analytics, then passes every change of the view model's
 * preferences state to a WelcomeStateObserver. The observer and RetryAction reach back through the
 * public viewModel and binding properties.
 */
package app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.AppScreen
import analytics.youbora.BackPressHandler
import analytics.youbora.BaseClickableFragment
import app.binding.FragmentWelcomeBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty as viewBinding
import au.com.velsarex.mobile.App
import app.eldalor.ProviderViewModelFactory
import javax.inject.Inject
import profile.onboarding.OnboardingPreferencesViewModel

class WelcomeFragment : BaseClickableFragment(), BackPressHandler {
    @Inject
    lateinit var welcomeScreenVMFactory: ProviderViewModelFactory<OnboardingPreferencesViewModel>

    /**
     * Lazily initializes the [OnboardingPreferencesViewModel] using the `welcomeScreenVMFactory` for dependency injection.
     * This view model manages the data for the Welcome screen of the app.
     */
    val viewModel by viewModels<OnboardingPreferencesViewModel> { welcomeScreenVMFactory }

    var binding by viewBinding<FragmentWelcomeBinding>()

    override fun onBackPressed(): Boolean {
        // If the fragment has no activity, nothing moves, but true is still returned.
        activity?.moveTaskToBack(false)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before the lazy viewModel can
        // first be read.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWelcomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analyticsManager.trackScreen(AppScreen.OnboardingScreen.WelcomeScreen)

        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed.
        viewModel.preferencesState.observe(viewLifecycleOwner, WelcomeStateObserver(this))
    }
}
