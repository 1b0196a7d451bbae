package app.settings

import app.about.AboutScreen
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.d3_2
import androidx.fragment.app.viewModels
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import base.BaseFragment
import app.eldalor.ProviderViewModelFactory
import javax.inject.Inject
import app.profile3.ProfileSelectionViewModel

class AboutFragment : BaseFragment() {

    @Inject
    lateinit var aboutVMFactory: ProviderViewModelFactory<ProfileSelectionViewModel>

    val viewModel: ProfileSelectionViewModel by viewModels {
        aboutVMFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so aboutVMFactory is set before anything reads
        // viewModel. The viewModels lazy reads the factory on first access and would throw if it
        // were still unset.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(d3_2.a_2.a)
        setContent {
            AboutScreen(
                model = context.getString(
                    R.string.about_model, viewModel.deviceName
                ),
                osVersion = context.getString(
                    R.string.about_device_os, viewModel.osVersion
                ),
                appVersion = context.getString(
                    R.string.about_version,
                    "3.1.0",
                    "3010103"
                ),
                backPressedTap = BackPressedFunction(viewModel),
                updatePrivacyPolicy = OpenInternalUrlFunction(viewModel)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the screen only on first creation, not when the fragment is recreated from saved
        // state such as after rotation.
        if (savedInstanceState == null) {
            viewModel.analytics.trackScreen(AnalyticsEvent.Screen.About)
        }
    }
}
