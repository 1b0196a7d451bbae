/*
 * Hosts the login screen. App.appComponent fills the navigator, session manager and view-model
 * factory in onCreate, and the view model is built lazily from that factory. The binding lives
 * only while the view exists. Once the view is created, the fragment observes the view model's UI
 * state, events and profiles through handler objects that receive the fragment itself, and tracks
 * a landing-screen view. Handlers call back into showError, which hides the loading indicator and
 * login button and fills in the error layout.
 */
package app.login

import analytics.AppScreen
import analytics.youbora.BaseClickableFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth2.AuthSessionManager
import app.eldalor.ProviderViewModelFactory
import app.image.LoginViewModel
import app.onboarding.ProfileSelectionCallbacks
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import app.binding.FragmentLoginBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import javax.inject.Inject

class LoginFragment : BaseClickableFragment() {

    @Inject
    lateinit var navigator: ProfileSelectionCallbacks

    @Inject
    lateinit var authService: AuthSessionManager

    @Inject
    lateinit var loginVMFactory: ProviderViewModelFactory<LoginViewModel>

    val viewModel by viewModels<LoginViewModel> {
        loginVMFactory
    }

    // Set in onCreateView, tied to the view lifecycle
    var binding: FragmentLoginBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the lateinit fields are set before the base class runs
        // its own onCreate.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed along with the
        // binding they touch.
        viewModel.uiState.observe(viewLifecycleOwner, LoginStateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, RegistrationIdHandler(this))
        viewModel.profiles.observe(viewLifecycleOwner, ProfileHandler(this))

        viewModel.analyticsManager.trackScreen(AppScreen.LandingScreen)
    }

    fun showError(title: String, body: String, errorClick: String, action: () -> Unit) {
        binding.run {
            loadingIndicator.visibility = View.GONE
            loginButton.visibility = View.GONE
            loginErrorLayout.visibility = View.VISIBLE
            loginErrorLayout.setTitleText(title)
            loginErrorLayout.setErrorMessage(body)
            loginErrorLayout.setErrorButtonText(errorClick)
            loginErrorLayout.setErrorButtonAction(action)
        }
    }

    fun showInvalidResponseError() {
        // Empty title; the retry button reloads profiles through the view model.
        showError(
            "",
            getString(R.string.error_invalid_response),
            getString(R.string.retry)
        ) { viewModel.loadProfiles() }
    }
}
