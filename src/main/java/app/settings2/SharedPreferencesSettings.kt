/*
 * Keeps player settings and user identity in the given SharedPreferences and also acts as player
 * buffer, pipeline and target. Properties are read from preferences on every access with a fixed
 * default, so no setting is cached in memory. Setters mix synchronous commit() and asynchronous
 * apply(). Allowed qualities come from AuthSessionManager credentials rather than from
 * preferences.
 */
package app.settings2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.browse.model.AudioFormat
import app.browse.model.Definition
import app.browse.model.DefinitionLevel
import app.browse.model.Language
import app.controllers.PlayerBuffer
import app.controllers.PlayerPipeline
import app.controllers.PlayerTarget
import app.profile.ProfileRepository
import app.splash.getEnumValue
import app.splash.putValue
import java.util.UUID

internal class SharedPreferencesSettings(
    private val prefs: SharedPreferences,
    private val authProvider: AuthSessionManager,
    private val schedulers: SchedulerProvider,
    private val profileRepository: ProfileRepository
) : PlayerSettings, PlayerBuffer, PlayerPipeline, PlayerTarget {

    override val chromecastReceiverAppId: String?
        get() = prefs.getString("chrome_cast_receiver_app_id", "")

    override val logoutEvents: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create<Unit>()

    override var userId: String
        get() = prefs.getString("key_user_id", "") ?: ""
        set(value) {
            // commit() writes on the calling thread and blocks until done, as do userType and
            // lastUserInteractionTime; the other setters use apply().
            val editor = prefs.edit()
            editor.putString("key_user_id", value)
            editor.commit()
        }

    override var userType: String
        get() = prefs.getString("key_user_type", "") ?: ""
        set(value) {
            val editor = prefs.edit()
            editor.putString("key_user_type", value)
            editor.commit()
        }

    override var videoQuality: DefinitionLevel
        get() = prefs.getEnumValue("key_video_quality", DefinitionLevel.UltraHighDefinition)
        set(value) = prefs.edit {
            putValue("key_video_quality", value)
        }

    override var closedCaptionsSettings: Language
        get() = prefs.getEnumValue(profileRepository.getProfileId() + "key_closed_captions_settings", Language.OFF)
        set(value) = prefs.edit {
            putValue(profileRepository.getProfileId() + "key_closed_captions_settings", value)
        }

    override var audioQuality: AudioFormat
        get() = prefs.getEnumValue("key_audio_quality", AudioFormat.Unset)
        set(value) = prefs.edit {
            putValue("key_audio_quality", value)
        }

    override var isUpNextEnabled: Boolean
        get() = prefs.getBoolean("key_up_next", true)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("key_up_next", value)
            editor.apply()
        }

    override var lastUserInteractionTime: Long?
        get() = prefs.getLong("key_player_last_user_interaction_time", 0)
        set(lastUserInteractionTime) {
            val editor = prefs.edit()
            editor.putLong("key_player_last_user_interaction_time", lastUserInteractionTime ?: 0)
            editor.commit()
        }

    override var mobileDataSetting: MobileDataSetting
        get() = prefs.getEnumValue("key_mobile_data", MobileDataSetting.WIFI_ONLY)
        set(value) = prefs.edit {
            putValue("key_mobile_data", value)
        }

    override val capacity: Int
        get() = 0

    /**
     * videoTracks is not read. The result depends only on the current credentials, which are
     * fetched on io and mapped by AllowedQualityMapper after switching to the main scheduler.
     */
    override fun process(videoTracks: ArrayList<*>): io.reactivex.Single<List<Definition>> {
        return authProvider.getCredentials()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .flatMap(AllowedQualityMapper)
    }

    override val playerUniqueId: String
        get() {

            // The first access generates a random UUID and stores it with apply(); every later
            // access returns the stored id.
            if (prefs.contains("key_player_unique_id")) {
                return prefs.getString("key_player_unique_id", "") ?: ""

            } else {
                val uniqueId: String = UUID.randomUUID().toString()

                prefs.edit().putString("key_player_unique_id", uniqueId).apply()

                return uniqueId
            }

        }

    /**
     * Stores the new max video quality and applies it as the video quality when it is higher
     * than the previous max, or lower than both the previous max and the current video quality.
     */
    override fun setMaxQuality(newMaxQuality: DefinitionLevel) {
        // Defaults to UltraHighDefinition when no max has been stored.
        val previousMaxQuality =
            prefs.getEnumValue("key_user_max_quality", DefinitionLevel.UltraHighDefinition)

        // Comparisons use DefinitionLevel ordering. Raising the max always updates videoQuality.
        // Lowering it updates only when videoQuality is above the new max. An equal value changes
        // nothing.
        val shouldUpdateVideoQuality = newMaxQuality > previousMaxQuality
                || (newMaxQuality < previousMaxQuality && videoQuality > newMaxQuality)

        if (shouldUpdateVideoQuality) {
            videoQuality = newMaxQuality

            // The max is committed synchronously and only in this branch, so when videoQuality is
            // left alone the stored max keeps its old value.
            prefs.edit(commit = true) {
                putValue("key_user_max_quality", newMaxQuality)
            }
        }
    }

    override fun logout() {
        // AuthSessionManager is not touched here. userId and userType are blanked with synchronous
        // commits before logoutEvents fires, so subscribers read the cleared values; only current
        // subscribers of the PublishSubject receive the event.
        profileRepository.clearProfiles()
        userId = ""
        userType = ""
        logoutEvents.onNext(Unit)
    }
}
