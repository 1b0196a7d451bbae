/*
 * Deletes or posts a profile action at a given URL. Neither call sends a body, and each returns a
 * Completable.
 */
package app.api

import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Completable

interface ProfileActionService {

    @DELETE
    @Headers(
        "Content-Type: application/json"
    )
    fun deleteAction(@Url url: String): Completable

    @POST
    @Headers(
        "Content-Type: application/json"
    )
    fun postAction(@Url url: String): Completable
}
