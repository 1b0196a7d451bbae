/*
 * Fragment for the onboarding skip screen: it injects its view-model factory, reuses the
 * remove-preference layout, logs a screen view and renders profile live data through
 * UiStateObserver.
 */
package app.preferences

import analytics.AppScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import au.com.velsarex.mobile.App
import app.binding.RemovePreferenceBinding as FragmentRemovePreferenceBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import analytics.youbora.BaseClickableFragment
import profile.onboarding.ProfileSelectViewModel
import app.eldalor.ProviderViewModelFactory
import javax.inject.Inject

class SkipPreferencesFragment : BaseClickableFragment() {
    @Inject
    lateinit var skipPreferencesVMFactory: ProviderViewModelFactory<ProfileSelectViewModel>
    var binding: FragmentRemovePreferenceBinding by viewLifecycleAwareProperty()
    val viewModel by viewModels<ProfileSelectViewModel> {
        skipPreferencesVMFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRemovePreferenceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning from the back stack logs the skip screen
        // again.
        viewModel.analyticsManager.trackScreen(AppScreen.OnboardingScreen.SkipScreen)
        bindData()
    }

    private fun bindData() {
        // UiStateObserver writes to binding, so observing starts only after onCreateView has set
        // it, and the view lifecycle owner ends updates when the view goes away.
        viewModel.profileLiveData.observe(viewLifecycleOwner, UiStateObserver(this))
    }
}
