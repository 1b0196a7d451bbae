/*
 * Declares the profile operations behind the app: reactive calls that fetch, save and delete
 * profiles, plus synchronous getters for the selected profile, its name, avatar URL and
 * sub-profile token.
 */
package app.profile

import app.content3.ProfileProvider
import au.com.velsarex.network.model.Profile
import io.reactivex.Completable
import io.reactivex.Observable

interface ProfileRepository : ProfileProvider {
    fun fetchProfile(profileId: String): Observable<Profile>

    fun setCurrentProfile(profile: Profile?)

    fun deleteProfile(profile: Profile): Completable

    /**
     * Unlike getCurrentProfile, this keeps emitting each time the selection changes.
     */
    fun getCurrentProfileStream(): Observable<Profile>

    fun clearProfiles()

    fun fetchProfiles(): Observable<List<Profile>>

    fun saveProfile(profile: Profile): Observable<Profile>

    fun getSubProfileToken(): String?

    fun setAvatarUrl(avatarUrl: String?)

    fun getAvatarUrl(): String?

    fun getCurrentProfileName(): String?

    override fun getProfileId(): String

    /**
     * These return the latest known values without waiting on the network.
     */
    fun getCurrentProfile(): Profile?
    fun getProfiles(): List<Profile>
}
