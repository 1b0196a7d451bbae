/*
 * Sends the given preferences model to the service under an address built by
 * MessageFormatter.concat from the URL and the current profile id, and returns the service's
 * result as is.
 */
package profile

import au.com.velsarex.network.model.ProfilePreferencesApiModel
import n.MessageFormatter

/**
 * Saves profile preferences to the profile preferences service.
 */
class PreferencesSaver(
    val owner: ProfilePreferencesRepository,
    val model: ProfilePreferencesApiModel
) : (Any?) -> Any? {

    /**
     * The argument must be a String, or the cast throws ClassCastException.
     */
    override fun invoke(url: Any?): Any? {
        return owner.profileService.updateProfilePreferences(
            MessageFormatter.concat(url as String, owner.profileRepository.getProfileId()),
            model
        )
    }
}
