/*
 * Hosts the Compose About screen inside a fragment. onCreate injects the view-model factory that
 * the lazy viewModel delegate depends on. onCreateView then fills the screen with the device name
 * and OS version from ProfileSelectionViewModel, and wires its back and link callbacks to
 * BackPressedFunction and OpenInternalUrlFunction. onViewCreated reports the screen to analytics.
 */
package app.settings

import app.about.AboutScreen
import analytics.AppScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import analytics.youbora.BaseClickableFragment
import app.eldalor.ProviderViewModelFactory
import javax.inject.Inject
import app.profile3.ProfileSelectionViewModel

class AboutFragment : BaseClickableFragment() {

    @Inject
    lateinit var aboutVMFactory: ProviderViewModelFactory<ProfileSelectionViewModel>

    val viewModel: ProfileSelectionViewModel by viewModels {
        aboutVMFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This fills aboutVMFactory, which the viewModels delegate reads on first access; touching
        // viewModel before it runs throws UninitializedPropertyAccessException.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // follows the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The version line is built from two fixed string literals rather than runtime values.
            AboutScreen(
                model = context.getString(
                    R.string.about_model, viewModel.deviceName
                ),
                osVersion = context.getString(
                    R.string.about_device_os, viewModel.osVersion
                ),
                versionName = context.getString(
                    R.string.about_version,
                    "3.1.0",
                    "3010103"
                ),
                onBackClicked = BackPressedFunction(viewModel),
                onUrlClicked = OpenInternalUrlFunction(viewModel)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tracked only on first creation; a recreation with saved state, such as a
        // rotation, is not counted again.
        if (savedInstanceState == null) {
            viewModel.analyticsManager.trackScreen(AppScreen.MyScreen.MyAboutScreen)
        }
    }
}
