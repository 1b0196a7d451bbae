/*
 * Screen fragment that takes its dependencies from the app component, inflates the
 * remove-preference binding and hands profile live data updates to a ViewStateObserver for as long
 * as its view lives.
 */
package app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import au.com.velsarex.mobile.App
import app.binding.RemovePreferenceBinding as FragmentRemovePreferenceBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import analytics.youbora.BaseClickableFragment
import app.onboarding.OnboardingFlow
import profile.onboarding.RemovePreferenceViewModel as PlayerControls
import profile.onboarding.ProfilePreferenceUiModel
import app.eldalor.ProviderViewModelFactory
import javax.inject.Inject

class RemovePreferenceFragment : BaseClickableFragment() {

    @Inject
    lateinit var removePreferenceVMFactory: ProviderViewModelFactory<PlayerControls>

    @Inject
    lateinit var preferenceCallbacks: OnboardingFlow.NavigationFlow

    @Inject
    lateinit var preferenceHelper: ProfilePreferenceUiModel

    var binding: FragmentRemovePreferenceBinding by viewLifecycleAwareProperty()

    /**
     * Created on first access through the injected factory, and kept across configuration changes
     * by the fragment's ViewModelStore.
     */
    val viewModel by viewModels<PlayerControls> { removePreferenceVMFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit factory is set before anything
        // reads the lazy viewModel, which would otherwise throw
        // UninitializedPropertyAccessException.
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
        bindData()
    }

    private fun bindData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a fresh
        // observer is attached for each new view.
        viewModel.profileLiveData.observe(viewLifecycleOwner, ViewStateObserver(this))
    }

    companion object
}
