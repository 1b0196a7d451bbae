/*
 * Handles the push-token fetch. On failure it logs a warning with the exception and stops. On
 * success it registers the token with Braze and passes it to the analytics manager's trackScreen.
 */
package app.home

import au.com.velsarex.mobile.MainActivity
import com.braze.Braze
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

internal class PushTokenListener(private val activity: MainActivity) : OnCompleteListener<String> {
    override fun onComplete(it: Task<String>) {
        if (!it.isSuccessful) {
            Timber.w(" firebase getInstanceId failed " + it.exception)
            return
        }
        val token = it.result
        Braze.getInstance(activity.applicationContext).registeredPushToken = token
        activity.mainViewModel.analyticsManager.trackScreen(token!!)
    }
}
