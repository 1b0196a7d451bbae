/*
 * Shows a help-and-support screen drawn with Compose and reports one screen view to analytics.
 * onCreate injects the factory that the lazy viewModels delegate uses on its first read, so
 * viewModel must not be read before that injection. The view is a ComposeView that renders
 * ProfileScreenContentLambda built for this fragment.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import analytics.AppScreen
import app.eldalor.ProviderViewModelFactory
import app.profile3.UrlViewModel
import app.theme2.ProvideTypography
import au.com.velsarex.mobile.App
import javax.inject.Inject

class HelpSupportFragment : analytics.youbora.BaseClickableFragment() {

    @Inject
    lateinit var helpSupportVMFactory: ProviderViewModelFactory<UrlViewModel>

    val viewModel: UrlViewModel by viewModels { helpSupportVMFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so helpSupportVMFactory is set before any
        // superclass step could read viewModel.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            ProvideTypography {
                ProfileScreenContentLambda(this@HelpSupportFragment)()
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only a fresh creation tracks the screen; a recreation with saved state, such as after
        // rotation, does not count it again.
        if (savedInstanceState == null) {
            viewModel.analyticsManager.trackScreen(AppScreen.MyScreen.MyHelpAndSupportScreen)
        }
    }
}
