package profile.query

import io.reactivex.rxjava3.core.Completable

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
