/*
 * Maps values inside RxJava chains, and id selects the behaviour. Ids 0 and 1 apply a Kotlin
 * function held in target. Any other id treats target as an AuthSessionManager and turns
 * Credentials into a refresh call or a token-service request. That request is flattened through
 * TokenCredentialsMapper with id 1.
 */
package app.di

import app.auth.fetchCredentials
import com.auth0.android.result.Credentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.schedulers.Schedulers
import app.auth2.AuthSessionManager
import java.util.Date

class CredentialsMapper2(@JvmField val target: Any, @JvmField val id: Int) : Function<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any): Any? = when (id) {
        // A result that is not a String throws ClassCastException here.
        0 -> (target as Function1<Any?, Any?>).invoke(p) as String
        // as app.player.playback2.UpNextUiModel once that (and CurrentVideo) is in the build
        1 -> (target as Function1<Any?, Any?>).invoke(p)
        else -> {
            val sessionManager = target as AuthSessionManager
            val credentials = p as Credentials
            val expiresAt = credentials.expiresAt
            // Credentials expiring within 30 seconds go through the session manager
            if (expiresAt.time - Date().time <= 30000L) {
                sessionManager.getRefreshedCredentials()
            } else {
                val accessToken = credentials.accessToken
                // A null scope becomes an empty string; the request runs on the io scheduler and
                // emits on the main thread.
                val refreshToken = credentials.scope ?: ""
                val request = sessionManager.tokenServiceCredentialsManager.fetchCredentials(accessToken, refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                SingleFlatMap(request, TokenCredentialsMapper(sessionManager, 1) as Function<Any?, Single<Any?>>)
            }
        }
    }
}
