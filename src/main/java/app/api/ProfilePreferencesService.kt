/*
 * Reads profile preferences with GET and writes them back with PATCH, both at URLs given by the
 * caller.
 */
package app.api

import au.com.velsarex.network.model.ProfilePreferencesApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Url
import io.reactivex.Single as Call2
import io.reactivex.Completable

interface ProfilePreferencesService {

    @GET
    @Headers(
        "Content-Type: application/json"
    )
    fun fetchProfilePreferences(@Url url: String): Call2<ProfilePreferencesApiModel>

    /**
     * The whole prefs model is serialized as the body. The Completable gives no updated model
     * back, so the caller must fetch again to see the stored result.
     */
    @PATCH
    @Headers(
        "Content-Type: application/json"
    )
    fun updateProfilePreferences(@Url url: String,
                                 @Body prefs: ProfilePreferencesApiModel): Completable
}
