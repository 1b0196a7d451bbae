/*
 * Acts on the result of the splash screen's app update check.
 */
package app.home

import app.splash.AppUpdateState
import au.com.velsarex.mobile.SplashActivity
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class UpdateStateHandler(
    private val activity: SplashActivity,
) : (AppUpdateState) -> Unit {

    override fun invoke(appUpdateState: AppUpdateState) {
        // With no update, leaving the splash is posted through DelayedTask with code 0 and runs
        // after startTime milliseconds.
        if (appUpdateState == AppUpdateState.NoUpdate) {
            //delayed start
            with(activity) {
                binding.root.postDelayed(
                    DelayedTask(activity, 0),
                    startTime.toLong()
                )
            }
        } else if (appUpdateState is AppUpdateState.RequiredUpdate) {
            //show the force update dialog
            with(activity.appUpdateManager) {
                startUpdateFlow(
                    appUpdateState.appUpdateInfo,
                    activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .setAllowAssetPackDeletion(false).build()
                )
            }
            // The splash closes right after the immediate update flow starts; any other state does
            // nothing.
            activity.finish()
        }
    }
}
