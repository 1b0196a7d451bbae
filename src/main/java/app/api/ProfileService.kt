/*
 * Retrofit interface for profiles: fetch one, fetch all, create, update and delete, each at a full
 * URL given by the caller.
 */
package app.api

import au.com.velsarex.network.model.Profile
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Single as Call2
import io.reactivex.Completable

interface ProfileService {

    @PATCH
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * PATCH returns only a Completable, so no updated profile comes back, unlike createProfile.
     */
    fun updateProfile(@Url url: String,
                      @Body profile: Profile): Completable

    @GET
    @Headers(
        "Content-Type: application/json"
    )
    fun fetchProfile(@Url url: String): Call2<Profile>

    @POST
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * The Single emits the profile as the server returns it after creation.
     */
    fun createProfile(@Url url: String,
                      @Body profile: Profile): Call2<Profile>

    @DELETE
    @Headers(
        "Content-Type: application/json"
    )
    fun deleteProfile(@Url url: String): Completable

    @GET
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Emits the whole list in one Single.
     */
    fun fetchProfiles(@Url url: String): Call2<List<Profile>>
}
