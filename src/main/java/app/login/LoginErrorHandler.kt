/*
 * Logs a login failure and, if the fragment still has an activity, posts LoginErrorRunnable to the
 * UI thread.
 */
package app.login

import logging.Logger

class LoginErrorHandler(private val fragment: LoginFragment) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Logger.e(error, "login error : ${error?.message}")
        fragment.activity?.runOnUiThread(LoginErrorRunnable(fragment, error))
    }
}
