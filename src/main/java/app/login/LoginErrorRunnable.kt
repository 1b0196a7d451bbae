/*
 * Runs on the UI thread after a failed login: it shows the login button again for every error,
 * then toasts the auth-token error text only for the error cases below.
 */
package app.login

import android.view.View
import android.widget.Toast
import com.auth0.android.authentication.AuthenticationException as ApiError
import app.auth.tokenservice.InvalidCredentialsException
import au.com.velsarex.flash.R
import com.auth0.android.authentication.AuthenticationException as HttpError

class LoginErrorRunnable(
        private val fragment: LoginFragment,
        private val error: Throwable?
) : Runnable {
    override fun run() {
        fragment.binding.loginButton.visibility = View.VISIBLE
        // Only auth failures get a toast
        if (error is InvalidCredentialsException ||
                        error is ApiError && (error as HttpError).statusCode != 0) {
            // ApiError and HttpError alias the same AuthenticationException, so the cast cannot
            // fail; a status code of 0 gets no toast.
            val msg = fragment.getString(R.string.error_auth_token)
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
