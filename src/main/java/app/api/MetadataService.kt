/*
 * Fetches metadata from a full URL given by the caller as a Single.
 */
package app.api

import au.com.velsarex.network.metadata.MetadataApiModel
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface MetadataService {

    @GET
    fun fetchMetadata(@Url url: String): Call2<MetadataApiModel>
}
