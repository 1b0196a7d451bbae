/*
 * Builds the settings screen state. On creation it subscribes to the device display quality on the
 * io scheduler, stores the resulting maximum quality, reads the stored preferences, formats the
 * time zone name and GMT offset, and publishes a SettingsUiModel on the main thread. Each setter
 * writes one preference and then copies the current model with that field changed. Before the
 * first emission the model is null, so setters store the preference but publish nothing. The
 * subscription is held in a CompositeDisposable, which onCleared disposes.
 */
package app.profile3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.animation.SchedulerProvider
import app.browse.model.DefinitionLevel
import app.browse.model.Language
import app.onboarding.FragmentNavigator
import app.quality.DisplayType
import app.quality.QualityProvider
import app.rx.RxUtils
import app.settings2.MobileDataSetting
import app.settings2.PlayerSettings
import io.reactivex.disposables.CompositeDisposable
import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class ProfileSettingsViewModel(
    private val userPreferenceRepository: PlayerSettings,
    qualityOptionsRepository: QualityProvider,
    val rootNavigation: FragmentNavigator,
    savedStateHandle: SavedStateHandle,
    schedulers: SchedulerProvider,
    private val analyticsManager: AnalyticsManager,
    private val clock: Clock
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val settingsLiveData = MutableLiveData<SettingsUiModel>()

    init {
        val disposable = RxUtils.subscribe(
            qualityOptionsRepository
                .getQuality()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
        ) { displayType: DisplayType ->
            val accountSettingStatus =
                when (displayType) {
                    // Only a UHD display raises the cap to ultra high definition; every other
                    // display type is capped at high definition.
                    DisplayType.DISPLAY_UHD -> DefinitionLevel.UltraHighDefinition
                    else -> DefinitionLevel.HighDefinition
                }
            userPreferenceRepository.setMaxQuality(accountSettingStatus)
            val isWifiOnly =
                userPreferenceRepository.mobileDataSetting == MobileDataSetting.WIFI_ONLY
            val videoQualityOption = userPreferenceRepository.videoQuality
            val isUpNextEnabled = userPreferenceRepository.isUpNextEnabled

            val syncDateTime = ZonedDateTime.now(clock)
            val timeZoneFormatter = DateTimeFormatter.ofPattern("zzzz")
            // The pattern zzzz gives the full zone name, for example "Australian Eastern Standard
            // Time", which the next lines turn into "AEST - Australian Eastern Standard Time".
            val zoneText = timeZoneFormatter.format(syncDateTime)
            // Initials of the full zone name followed by the full name
            val timeZone =
                "${zoneText.split(" ").map { it.first().uppercaseChar() }.joinToString().replace(", ", "")} - $zoneText"

            val offsetFormatter = DateTimeFormatter.ofPattern("O")
            val offsetZone = ZonedDateTime.now(clock)
            val offset = offsetFormatter.format(offsetZone)
            // toHours truncates toward zero, so +10:30 gives 10 and -05:00 gives -5, while the "O"
            // pattern prints GMT+10:30 or GMT-5.
            val offsetInHours =
                TimeUnit.SECONDS.toHours(offsetZone.offset.totalSeconds.toLong()).toInt()

            // A zero offset appends nothing, which leaves a trailing space that trim() removes
            // when the model is built; +10 gives "GMT+10 hours".
            val offsetToShow = offset + " " + when (offsetInHours) {
                1 -> "hour"
                0 -> ""
                else -> "hours"
            }
            // Captions count as enabled only when English is the chosen caption language.
            val isCcEnabled =
                userPreferenceRepository.closedCaptionsSettings == Language.ENGLISH
            settingsLiveData.value = SettingsUiModel(
                isWifiOnly,
                videoQualityOption,
                isUpNextEnabled,
                timeZone,
                offsetToShow.trim(),
                isCcEnabled
            )
        }
        // Keeps the subscription so that onCleared can stop it along with this ViewModel.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun selectLanguage(language: Language) {
        userPreferenceRepository.closedCaptionsSettings = language
        settingsLiveData.value =
            settingsLiveData.value?.copy(isCcEnabled = language == Language.ENGLISH)
    }

    fun setMobileDataSetting(network: MobileDataSetting) {
        userPreferenceRepository.mobileDataSetting = network
        settingsLiveData.value =
            settingsLiveData.value?.copy(isWifiOnly = network == MobileDataSetting.WIFI_ONLY)
    }

    fun selectDefinitionLevel(selectedVideoQualityOption: DefinitionLevel) {
        userPreferenceRepository.videoQuality = selectedVideoQualityOption
        settingsLiveData.value =
            settingsLiveData.value?.copy(
                selectedVideoQualityOption = selectedVideoQualityOption
            )
    }

    fun setToggle(isUpNextEnabled: Boolean) {
        userPreferenceRepository.isUpNextEnabled = isUpNextEnabled
        settingsLiveData.value =
            settingsLiveData.value?.copy(isUpNextEnabled = isUpNextEnabled)
    }
}
