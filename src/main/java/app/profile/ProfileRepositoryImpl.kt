/*
 * Keeps profiles in sync between ProfileService, two in-memory BehaviorSubjects and
 * SharedPreferences. Each remote call first resolves the profiles base URL from MetadataProvider
 * and then calls ProfileService. Successful fetch, save and delete results are pushed into
 * profilesSubject, and the selected profile into currentProfileSubject. The selected id, name,
 * avatar URL and sub-profile token are stored in preferences, so they can be read before any
 * fetch. Selecting a profile also fetches it again so that its token can be stored and handed to
 * AuthInterceptor.
 */
package app.profile

import android.content.SharedPreferences
import androidx.core.content.edit
import app.api.ProfileService
import app.metadata.MetadataProvider
import au.com.velsarex.network.model.Profile
import auth.AuthInterceptor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class ProfileRepositoryImpl(
    private val profileService: ProfileService,
    private val metadataRepository: MetadataProvider,
    private val authInterceptor: AuthInterceptor,
    private val prefs: SharedPreferences
) : ProfileRepository {

    /**
     * Tracks the token fetch that setCurrentProfile starts. It is disposed before a new fetch
     * begins, so a slower earlier request cannot overwrite the token of a later selection.
     */
    private var metadataDisposable: Disposable? = null
    private var currentProfileSubject: BehaviorSubject<Profile> = BehaviorSubject.create()
    private var profilesSubject: BehaviorSubject<List<Profile>> = BehaviorSubject.create()

    /**
     * An empty string means that no profile is selected.
     */
    override fun getProfileId(): String = prefs.getString("current_profile", "") ?: ""

    override fun fetchProfile(profileId: String): Observable<Profile> {
        return fetchProfileMetadata(profileId).flatMap { url -> profileService.fetchProfile(url) }.toObservable()
    }

    override fun setCurrentProfile(profile: Profile?) {
        // A null selection is published as EMPTY_PROFILE because RxJava 2 subjects do not accept
        // null values.
        currentProfileSubject.onNext(profile ?: EMPTY_PROFILE)
        var profId = profile?.id
        if (profId == null) profId = ""
        prefs.edit(true) { putString("current_profile", profId) }

        val profName = profile?.name
        prefs.edit(true) { putString("current_profile_name", profName) }

        // Only a profile with an id starts the token fetch, so clearing the selection leaves
        // sub_profile_token as it was.
        profile?.id?.let { id ->
            metadataDisposable?.dispose()
            metadataDisposable = metadataRepository.metadata
                    .flatMap { meta -> profileService.fetchProfile("${meta.absoluteUrls.profilesUrl}/$id") }
                    .subscribe { profile, _ ->
                        if (profile == null) return@subscribe
                        // A missing token is stored as an empty string, which overwrites the token
                        // of the previously selected profile both in prefs and on the interceptor.
                        val token = profile.vimondToken ?: ""
                        prefs.edit(true){ putString("sub_profile_token", token) }
                        authInterceptor.subProfileToken = token
                    }
        }
    }

    override fun deleteProfile(profile: Profile): Completable =
        fetchProfileMetadata(profile.id ?: "")
                .flatMapCompletable { url -> profileService.deleteProfile(url) }
                .doOnComplete {
                    // Runs only after the server delete succeeds: a deleted selected profile is
                    // deselected, the profile is dropped from the cached list and its id is added
                    // to contextual_education.
                    if (getProfileId() == profile.id) setCurrentProfile(null)
                    val profiles = getProfiles().filter { p -> p.id != profile.id }
                    profilesSubject.onNext(profiles.toMutableList())
                    // The + operator builds a new set, because the set returned by getStringSet
                    // must not be changed in place. Adding an id that is already present leaves
                    // the set unchanged.
                    val ceRemoved = prefs.getStringSet("contextual_education", emptySet()) ?: emptySet()
                    val updatedCeRemoved = ceRemoved + (profile.id ?: "")
                    prefs.edit(commit = true) { putStringSet("contextual_education", updatedCeRemoved) }
                }

    /**
     * hide() returns a read-only view, so callers cannot push values into the subject.
     */
    override fun getCurrentProfileStream(): Observable<Profile> = currentProfileSubject.hide()

    override fun clearProfiles() {
        prefs.edit(commit = true) { putString("current_profile", "") }
        prefs.edit(commit = true) { putString("current_profile_name", null) }
        prefs.edit(commit = true) { putString("sub_profile_token", null) }
        profilesSubject.onNext(emptyList())
        // This stores an empty string rather than null, so getAvatarUrl returns "" afterwards.
        setAvatarUrl("")
        // After the swap the new subject has no value, so getProfiles returns an empty list;
        // currentProfileSubject is not reset.
        profilesSubject = BehaviorSubject.create()
    }

    override fun fetchProfiles(): Observable<List<Profile>> =
        metadataRepository.metadata
                .map { meta -> meta.absoluteUrls.profilesUrl }
                .flatMap { url -> profileService.fetchProfiles(url) }
                .doOnSuccess { profiles ->
                    profilesSubject.onNext(profiles.toMutableList())
                    // The stored id is matched against the fresh list; if no fetched profile has
                    // that id, setCurrentProfile(null) clears the selection. An empty stored id
                    // skips this step entirely.
                    val currProfId = getProfileId()
                    if (currProfId.isNotEmpty()) {
                        val profile = getProfiles().firstOrNull { p -> p.id == currProfId }
                        setCurrentProfile(profile)
                    }
                    // Re-emit the fetched list once the current profile has been resolved
                    profilesSubject.onNext(profiles)
                }
                .toObservable()

    /**
     * A profile with a null or empty id is created, and the server's response becomes newProfile.
     * A profile with an id is sent as an update with vimondToken blanked, and the copy that was
     * sent is emitted.
     */
    override fun saveProfile(profile: Profile): Observable<Profile> =
        ((profile)
            .takeIf { it.id.isNullOrEmpty() }
            ?.let {
                metadataRepository.metadata
                        .map { meta -> meta.absoluteUrls.profilesUrl }
                        .flatMap { url -> profileService.createProfile(url, profile) }
                        .toObservable()
            } ?: profile.copy(vimondToken = "").let { updatedProfile ->
            // Updates are sent without the sub-profile token
            fetchProfileMetadata(profile.id ?: "").flatMapObservable { profileUrl ->
                profileService.updateProfile(profileUrl, updatedProfile).andThen(Observable.just(updatedProfile))
            }
        }).map { newProfile ->
            val newProfiles = getProfiles().toMutableList()
            // The branch uses the caller's profile, not newProfile. For an existing id, the
            // caller's profile, still holding its token, replaces the entry at the same index; for
            // example, [A, B] becomes [A, B']. If it is the selected profile it is republished as
            // well. A created profile is appended instead.
            val id = profile.id
            if (id != null && id.isNotEmpty()) {
                val index = newProfiles.indexOfFirst { p -> p.id == profile.id }
                // An id that is missing from the cached list leaves the list unchanged.
                if (index >= 0 && index < newProfiles.size) {
                    newProfiles[index] = profile
                }
                if (profile.id == getProfileId()) {
                    currentProfileSubject.onNext(profile)
                }
            } else {
                newProfiles.add(newProfile)
            }
            profilesSubject.onNext(newProfiles)
            newProfile
        }

    override fun getSubProfileToken(): String? = prefs.getString("sub_profile_token", null)

    override fun setAvatarUrl(avatarUrl: String?) {
        prefs.edit(true) {
            putString(
                "current_profile_name_avatar_url",
                avatarUrl
            )
        }
    }

    override fun getAvatarUrl(): String? = prefs.getString("current_profile_name_avatar_url", null)

    override fun getCurrentProfileName(): String? = prefs.getString("current_profile_name", null)

    override fun getCurrentProfile(): Profile? = currentProfileSubject.value


    /**
     * Returns a fresh mutable copy, so callers can change it without affecting the cached list; a
     * subject with no value yields an empty list.
     */
    override fun getProfiles(): List<Profile> = profilesSubject.value?.toMutableList() ?: mutableListOf()

    /**
     * For a profileId of 7 this yields the profiles URL followed by "/7".
     */
    private fun fetchProfileMetadata(profileId: String): Single<String> =
        metadataRepository.metadata.map { meta -> "${meta.absoluteUrls.profilesUrl}/$profileId" }


    companion object {
        /**
         * A single shared instance, published whenever no profile is selected.
         */
        val EMPTY_PROFILE = Profile()
    }
}
