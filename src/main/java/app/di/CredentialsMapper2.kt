package app.di

import app.auth.fetchCredentials
import app.auth2.AuthSessionManager
import app.player.playback2.UpNextUiModel
import java.util.Date

class CredentialsMapper2(@JvmField val target: Any, @JvmField val id: Int) : xp.n_2<Any?, Any?> {

    /**
     * id 0 and id 1 cast the function's result to String or UpNextUiModel; any other id treats
     * target as the session manager.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any?): Any? = when (id) {
        0 -> (target as Function1<Any?, Any?>).invoke(p) as String
        1 -> (target as Function1<Any?, Any?>).invoke(p) as UpNextUiModel
        else -> {
            val sessionManager = target as AuthSessionManager
            val credentials = p as og.a_2
            val expiresAt = credentials.b()
            // Credentials expiring within 30 seconds go through the session manager
            if (expiresAt.time - Date().time <= 30000L) {
                sessionManager.refreshSession()
            } else {
                val accessToken = credentials.a()
                val refreshToken = credentials.e() ?: ""
                val request = fetchCredentials(sessionManager.tokenService, accessToken, refreshToken)
                    .f(rq.a_2.b)
                    .d(up.a_2.a())
                // The result goes through TokenCredentialsMapper with id 1, which stores the
                // credentials on the session manager.
                hq.g_2(request, TokenCredentialsMapper(sessionManager, 1))
            }
        }
    }
}
