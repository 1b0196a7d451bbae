package profile

/**
 * Loads profile preferences from the profile preferences service.
 */
class PreferencesUrlLoader(
    val owner: ProfilePreferencesRepository
) : (Any?) -> Any? {

    /**
     * The profile id is appended to the URL with no separator, so the base URL must supply any
     * separator itself.
     */
    override fun invoke(url: Any?): Any? {
        return owner.profileService.fetchProfilePreferences(
            "${url as String}${owner.profileRepository.getProfileId()}"
        )
    }
}
