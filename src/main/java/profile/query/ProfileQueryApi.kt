package profile.query

import io.reactivex.Completable

/**
 * Runs actions at a url for the selected profile.
 */
interface ProfileQueryApi {

    /**
     * The fetcher sends a post for this call and a delete for fetchSecondary.
     */
    fun fetchPrimary(url: String): Completable

    fun fetchSecondary(url: String): Completable
}
