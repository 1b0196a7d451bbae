package app.auth

import android.view.View
import android.widget.TextView
import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth3.ServiceTokenCredentialsSource
import app.auth4.TokenServiceCredentials
import fips.FipsSupport
import java.util.logging.Level
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Creates an [Observable] that obtains credentials through this store.
 *
 * @receiver TokenServiceCredentialsStore who facilitates this get credentials action.
 * @param auth0BearerToken The bearer token to authorize the auth0 requests with.
 * @param auth0scope The scope to request.
 */
fun TokenServiceCredentialsStore.fetchCredentials(
    auth0BearerToken: String,
    auth0scope: String
): Single<TokenServiceCredentials> = ServiceTokenCredentialsSource(
    this,
    auth0BearerToken,
    auth0scope
)
    .run { SingleCreate(this) }

/**
 * Hides the view when [value] is null or empty, else shows it with [value] as text.
 *
 */
fun TextView.setTextOrHide(value: CharSequence?) {
    // A whitespace-only value is still shown. GONE also frees the view's layout space.
    if (value.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = value
    }
}

/**
 * Checks whether an algorithm of this compatibility kind may be used under the current FIPS setting.
 */
fun Int.isFipsSupported(): Boolean {
    // Kind 1 is allowed only outside FIPS mode. Other kinds are always allowed outside FIPS mode,
    // and in FIPS mode only with a FIPS build of Conscrypt.
    return when (this) {
        1 -> !FipsSupport.isFipsMode()
        else -> {
            // In FIPS mode, Conscrypt must be available and built with FIPS BoringSSL.
            if (FipsSupport.isFipsMode()) {
                val usesFipsBoringSsl: Boolean = try {
                    // Reflection avoids a compile-time dependency on Conscrypt. invoke(null) calls
                    // the static method.
                    Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                        .invoke(null) as Boolean
                } catch (e: Exception) {
                    // A missing class or method, or any other failure, is logged and treated as
                    // not FIPS-capable.
                    FipsSupport.logger.logp(
                        Level.INFO,
                        "com.google.crypto.tink.config.internal.TinkFipsUtil",
                        "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                        "Conscrypt is not available or does not support checking for FIPS build."
                    )
                    false
                }
                if (!usesFipsBoringSsl) {
                    return false
                }
            }
            true
        }
    }
}
