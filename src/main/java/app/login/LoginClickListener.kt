/*
 * Starts the hosted login when the login view is clicked, using the auth service, activity and
 * view model of the fragment it holds. The request is built from the service's account and config.
 * Its outcome goes to a TokenExchangeObserver, which wraps the auth service, a success callback on
 * the view model and an error handler on the fragment.
 */
package app.login

import android.content.Context
import android.view.View

import app.auth2.TokenExchangeObserver

import com.auth0.android.provider.WebAuthProvider

class LoginClickListener(
    val fragment: LoginFragment
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val loginFragment = fragment

        val authService = loginFragment.authService
        // requireActivity throws if the fragment is not attached to an activity when the click
        // arrives.
        val context: Context = loginFragment.requireActivity()
        val callback = LoginErrorHandler(loginFragment)
        val activityCallback = OnLoginSuccessReference(loginFragment.viewModel)

        val baseAuth0 = authService.account
        val config = authService.config

        // Opens the hosted login page in a browser tab; the result is delivered to the observer.
        WebAuthProvider.login(baseAuth0)
            .withScheme(config.scheme)
            .withAudience(config.audience)
            .withScope(config.scope)
            .withParameters(
                mapOf(
                    "realm" to config.realm,
                    "platform" to config.platform,
                    "is_app" to "true",
                    "prompt" to "login",
                    "is-android" to "true"
                )
            )
            .withHeaders(mapOf("user-agent" to config.userAgent))
            .start(
                context,
                TokenExchangeObserver(
                    authService,
                    activityCallback,
                    callback
                )
            )
    }
}
