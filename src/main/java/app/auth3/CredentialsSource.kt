package app.auth3

import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.result.Credentials
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe as w_2
import io.reactivex.functions.BiFunction

/**
 * source is cast to a two-argument function in apply and to jg.d_2 in b. Each call works only with
 * the matching source.
 */
class CredentialsSource(private val source: Any) : w_2<Credentials>, BiFunction<Any, Any, Any> {
    override fun apply(baseUI: Any, philosophyUI: Any) =
            (source as Function2<Any, Any, Any>).invoke(baseUI, philosophyUI)

    // Requests the stored Auth0 credentials on the credentials manager's executor and passes the result to the emitter
    override fun subscribe(emitter: SingleEmitter<Credentials>) {
        val credentialsManager = source as CredentialsManager
        credentialsManager.getCredentials(
                null, 0, emptyMap(), Auth0CallbackAdapter(emitter)
        )
    }
}
