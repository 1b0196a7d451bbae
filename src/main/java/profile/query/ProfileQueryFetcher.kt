/*
 * Implements ProfileQueryApi by appending the current profile's id as a profile query parameter to
 * the given URL, then calling ProfileActionService. Both methods run the same checks, differing
 * only in the service call, and report failures as an errored Completable instead of throwing.
 */
package profile.query

import io.reactivex.Completable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.profile.ProfileRepository
import app.animation.SchedulerProvider
import app.api.ProfileActionService

internal class ProfileQueryFetcher(
    private val service: ProfileActionService,
    private val profileRepository: ProfileRepository,
    private val schedulers: SchedulerProvider
) : ProfileQueryApi {

    override fun fetchPrimary(url: String): Completable {
        // No current profile and a profile without an id both fail with the same
        // IllegalStateException.
        val currentProfile =
            profileRepository.getCurrentProfile() ?: return Completable.error(IllegalStateException("No profile selected"))
        val profileGuid = currentProfile.id ?: return Completable.error(IllegalStateException("No profile selected"))
        // Existing parameters are kept and profile is appended, so a query of x=1 becomes
        // x=1&profile=<id>; an existing profile parameter is duplicated, not replaced, and an
        // unparseable URL fails with IllegalArgumentException.
        val profileQueryUrl = url.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("profile", profileGuid)
            ?.build()
            ?.toString()
            ?: return Completable.error(IllegalArgumentException("Invalid url: $url"))

        // The request runs on the io scheduler and completes on the ui scheduler; the early error
        // Completables above skip both schedulers.
        return service.postAction(profileQueryUrl)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    override fun fetchSecondary(url: String): Completable {
        val currentProfile =
            profileRepository.getCurrentProfile() ?: return Completable.error(IllegalStateException("No profile selected"))
        val profileGuid = currentProfile.id ?: return Completable.error(IllegalStateException("No profile selected"))
        val profileQueryUrl = url.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("profile", profileGuid)
            ?.build()
            ?.toString()
            ?: return Completable.error(IllegalArgumentException("Invalid url: $url"))

        // Same steps as fetchPrimary, but sent through deleteAction.
        return service.deleteAction(profileQueryUrl)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
