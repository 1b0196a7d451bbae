/*
 * Builds the app's networking objects for Robolectric tests by calling the app's factory classes
 * directly, wrapping ready-made dependencies in InstanceFactory. One Moshi and one RetrofitFactory
 * per Backend are shared by everything it hands out, while services and the metadata repository
 * are built anew on each access. The companion supplies a signed-out session and interceptor, and
 * await, which drives the main looper so Rx work posted there can finish inside a test.
 */
package app

import android.content.Context
import android.os.Looper
import app.animation.RxSchedulers
import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth2.AuthSessionManager
import app.auth3.TokenServiceCallbackAdapter
import app.auth4.Auth0Credentials
import app.auth4.TokenServiceCredentials
import auth.AuthInterceptor
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import app.api.ConfigService
import app.api.ProfileService
import app.di.MoshiAdapterProvider
import app.di3.MetadataRepositoryProvider
import app.di4.ApiServiceFactory
import app.di4.AppModule
import app.di4.FourthApiServiceFactory
import app.di4.MoshiConverterFactoryProvider
import app.di4.NetworkSettingsFactory
import app.di4.RetrofitFactory
import app.di4.RxJava2CallAdapterFactoryProvider
import app.di4.ThirdApiServiceFactory
import app.metadata2.MetadataRepository
import app.modules.MetadataModule
import com.squareup.moshi.Moshi
import dagger.internal.InstanceFactory
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** The backend layer as the app's factories build it, over a plain HTTP client. */
class Backend(private val context: Context) {
    private val module = AppModule(context)
    /**
     * The provider's result is cast to Moshi; this one instance feeds the converter factory below
     * and the tests' own adapters.
     */
    val moshi: Moshi = MoshiAdapterProvider(module, 1).get() as Moshi
    /**
     * Built over a default OkHttpClient, so requests carry no auth headers unless a caller adds an
     * interceptor.
     */
    val retrofit = RetrofitFactory(
        module,
        InstanceFactory.create(OkHttpClient()),
        RxJava2CallAdapterFactoryProvider(module),
        MoshiConverterFactoryProvider(module, InstanceFactory.create(moshi))
    )

    /**
     * A custom getter, so each read builds a new service through the factory; keep the result if
     * one instance is needed.
     */
    val configService: ConfigService get() = FourthApiServiceFactory(module, retrofit).get()
    val profileService: ProfileService get() = ThirdApiServiceFactory(module, retrofit).get()

    /**
     * Each call yields a fresh repository with no memory of earlier ones, which lets tests check
     * what persisted on disk.
     */
    fun metadataRepository(): MetadataRepository = MetadataRepositoryProvider(
        MetadataModule(),
        ApiServiceFactory(module, retrofit),
        NetworkSettingsFactory(
            module,
            InstanceFactory.create(context),
            InstanceFactory.create(context.getSharedPreferences("network", Context.MODE_PRIVATE))
        ),
        InstanceFactory.create(RxSchedulers()),
        InstanceFactory.create(context),
        InstanceFactory.create(moshi)
    ).get()

    companion object {
        /** A signed-out session: no credentials, and a token service that has none either. */
        fun signedOutSession(context: Context): AuthSessionManager {
            // These values only need to build the objects. The token store below reports no valid
            // credentials and never calls the fetch callback, so the session stays signed out.
            val auth0 = Auth0("client", "127.0.0.1")
            val apiClient = AuthenticationAPIClient(auth0)
            val noTokenService = object : TokenServiceCredentialsStore {
                override fun clear() {}
                override fun save(tokenServiceCredentials: TokenServiceCredentials) {}
                override fun hasValidCredentials() = false
                override fun fetchCredentials(auth0BearerToken: String, auth0Scope: String, callback: TokenServiceCallbackAdapter) {}
            }
            return AuthSessionManager(
                Auth0Credentials("client", "127.0.0.1", "", "", "", "", "", "", ""),
                auth0, CredentialsManager(apiClient, SharedPreferencesStorage(context)), apiClient, noTokenService
            )
        }

        /** The auth interceptor of a signed-out session; it only passes the selected profile's token on. */
        fun signedOutInterceptor(context: Context, session: AuthSessionManager = signedOutSession(context)) =
            AuthInterceptor(session, emptyList(), null, "test")

        /** Runs the main looper until the single ends; returns its value or its error. */
        fun <T> await(single: Single<T>): Result<T> {
            // test() subscribes at once and records values and errors.
            val observer = single.test()
            var waits = 0
            // Waits 10 ms at a time for the single to end, idling the main looper between waits.
            // Because of the post-increment, it idles at most 1000 times, about ten seconds.
            while (!observer.await(10, TimeUnit.MILLISECONDS) && waits++ < 1000) {
                shadowOf(Looper.getMainLooper()).idle()
            }
            // One more idle runs callbacks posted during the last wait before results are read.
            shadowOf(Looper.getMainLooper()).idle()
            // An error wins over a value. If the single timed out with neither, values().single()
            // throws NoSuchElementException instead of returning a failure.
            return if (observer.errorCount() > 0) Result.failure(observer.errors().first())
            else Result.success(observer.values().single())
        }
    }
}
