package app.mapping

import com.auth0.android.result.Credentials
import io.reactivex.functions.Function

/**
 * Reduces the stored Auth0 credentials to their refresh token.
 */
class TokenMapper : Function<Credentials, String> {
    override fun apply(credentials: Credentials): String = credentials.refreshToken ?: ""
}
