/*
 * Shows video and caption settings. It injects a factory, builds ProfileSettingsViewModel through
 * a saved-state factory, and in onViewCreated sets the top bar, observes settingsLiveData and
 * attaches one click listener per toggle. Data goes from the view model into the buttons only
 * through the observer. Clicks go to listeners that get this fragment. Each paired on/off button
 * is set from one boolean as opposites, so exactly one of the pair shows checked.
 */
package app.settings

import analytics.youbora.BaseClickableFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.browse.model.DefinitionLevel
import app.profile3.ProfileSettingsViewModel
import app.profile3.ProfileSettingsViewModelFactory
import app.eldalor.SavedStateViewModelFactory
import app.ui2.ResourceStrings
import viewmodels.ViewModelProviderHelper
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentSettingsBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import javax.inject.Inject

class SettingsFragment : BaseClickableFragment() {

    @Inject
    lateinit var settingsVMFactory: ProfileSettingsViewModelFactory

    /**
     * Lazy, so the view model is created on first access, after onCreate has injected
     * settingsVMFactory.
     */
    val viewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(settingsVMFactory, this, null),
            ProfileSettingsViewModel::class.java
        )
    }

    private var binding: FragmentSettingsBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this@SettingsFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSettingsBinding.inflate(inflater)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            appTopBar.apply {
                // The title comes from a string resource and needs an attached context, because
                // requireContext throws otherwise.
                title = ResourceStrings.getString(requireContext(), R.string.settings_header)
                setNavigationOnClickListener(
                    RetryClickListener(this@SettingsFragment)
                )
            }
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and registered again for each new view. It reads binding, which only lives that
            // long.
            viewModel.settingsLiveData.observe(viewLifecycleOwner) { settings ->
                binding.videoLayout.apply {
                    videoWifiOnlyButton.isChecked = settings.isWifiOnly
                    videoWifiCellularButton.isChecked = !settings.isWifiOnly
                    // Both quality buttons are enabled again on every emission, whatever their
                    // previous state.
                    videoSdButton.isEnabled = true
                    videoHdButton.isEnabled = true
                    // Example: StandardDefinition checks SD and unchecks HD. A value matching
                    // neither constant leaves both unchecked.
                    videoSdButton.isChecked = (settings.selectedVideoQualityOption == DefinitionLevel.StandardDefinition)
                    videoHdButton.isChecked = (settings.selectedVideoQualityOption == DefinitionLevel.HighDefinition)
                    videoUpNextOn.isChecked = (settings.isUpNextEnabled)
                    videoUpNextOff.isChecked = !(settings.isUpNextEnabled)
                    // Time zone and GMT offset are shown as the view model provides them, with no
                    // formatting here.
                    videoTimeZoneTextView.text = (settings.timeZone)
                    videoTimeZoneGmtTextView.text = (settings.gmtOffset)
                    captionClosedOn.isChecked = (settings.isCcEnabled)
                    captionClosedOff.isChecked = !(settings.isCcEnabled)
                }
            }
            // Setting isChecked in the observer does not call these click listeners, so updates
            // from the view model do not loop back into them.
            videoLayout.apply {
                videoWifiOnlyButton.setOnClickListener(WifiOnlyClickListener(this@SettingsFragment))
                videoWifiCellularButton.setOnClickListener(WifiPlusCellularClickListener(this@SettingsFragment))
                videoSdButton.setOnClickListener(StandardQualityClickListener(this@SettingsFragment))
                videoHdButton.setOnClickListener(HighQualityClickListener(this@SettingsFragment))
                videoUpNextOn.setOnClickListener(ToggleOnClickListener(this@SettingsFragment))
                // The number 0 passed to these three listeners is used as given.
                videoUpNextOff.setOnClickListener(FragmentClickListener(this@SettingsFragment, 0))
                captionClosedOn.setOnClickListener(LanguageClickListener(this@SettingsFragment, 0))
                captionClosedOff.setOnClickListener(ToggleClickListener(this@SettingsFragment, 0))
            }
        }
    }
}
