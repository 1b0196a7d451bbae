/*
 * Two outcomes: no update, or a required update holding the Play AppUpdateInfo.
 */
package app.splash

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed interface AppUpdateState {
    object NoUpdate : AppUpdateState

    data class RequiredUpdate(
        val appUpdateInfo: AppUpdateInfo
    ) : AppUpdateState
}
