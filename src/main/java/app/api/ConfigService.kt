/*
 * Retrofit interface of GET calls, each taking its full URL from the caller and returning a
 * Single. Most methods parse the response into a config model.
 */
package app.api

import au.com.velsarex.network.model.LoginConfigApiModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfileConfigApiModel
import au.com.velsarex.network.model.SplashConfigApiModel
import au.com.velsarex.network.model.SponsorsApiModel
import au.com.velsarex.network.model.StillWatchingConfigApiModel
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface ConfigService {

    @GET
    fun fetchOnboardingConfig(@Url url: String): Call2<OnboardingConfigApiModel>

    @GET
    fun fetchStillWatchingConfig(@Url url: String): Call2<StillWatchingConfigApiModel>

    @GET
    fun fetchProfileConfig(@Url url: String): Call2<ProfileConfigApiModel>

    /**
     * The body arrives unparsed; the subscriber must read or close the ResponseBody, since OkHttp
     * holds the connection until it does.
     */
    @GET
    fun fetchRawConfig(@Url url: String): Call2<ResponseBody>

    @GET
    fun fetchSplashConfig(@Url url: String): Call2<SplashConfigApiModel>

    @GET
    fun fetchLoginConfig(@Url url: String): Call2<LoginConfigApiModel>

    @GET
    fun fetchSponsors(@Url url: String): Call2<SponsorsApiModel>
}
