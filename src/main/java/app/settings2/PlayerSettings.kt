/*
 * Contract for persisted player preferences and user identity; in SharedPreferencesSettings,
 * logout clears profiles and user fields, then emits once on logoutEvents.
 */
package app.settings2

import app.browse.model.AudioFormat
import app.browse.model.DefinitionLevel
import app.browse.model.Language

interface PlayerSettings {
    val chromecastReceiverAppId: String?
    val logoutEvents: io.reactivex.subjects.PublishSubject<Unit>
    var userId: String
    var userType: String
    var videoQuality: DefinitionLevel
    var closedCaptionsSettings: Language
    var audioQuality: AudioFormat
    var mobileDataSetting: MobileDataSetting
    /**
     * Nullable in type, but the preferences implementation never returns null.
     */
    var lastUserInteractionTime: Long?
    var isUpNextEnabled: Boolean
    val playerUniqueId: String
    fun setMaxQuality(newMaxQuality: DefinitionLevel)
    fun logout()
}
