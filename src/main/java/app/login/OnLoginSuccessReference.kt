/*
 * Handles credentials from a successful login for LoginViewModel. It derives user info from them
 * and, when that info exists, tracks a manual-login action and a visitor sync with no profile.
 * Only an account status of exactly ACTIVE_SUBSCRIPTION pushes the user id into the view model's
 * events. Any other status, or missing user info, resets the UI state to Idle instead.
 */
package app.login

import analytics.AnalyticsEvent
import analytics.VisitorSync
import app.image.LoginViewModel
import app.image.Resource
import app.auth4.TokenServiceCredentials
import media.fromCredentials

class OnLoginSuccessReference(private val receiver: LoginViewModel):
    (TokenServiceCredentials) -> Unit {

    override fun invoke(credentials: TokenServiceCredentials) {
        val userInfo = credentials.fromCredentials()
        if (userInfo?.accountStatus == "ACTIVE_SUBSCRIPTION") {
            receiver.analyticsManager.trackAction(
                AnalyticsEvent.LoginEvent.LoginManualEvent(
                    auth0ID = userInfo.id,
                    accountStatusSubType = userInfo.subAccountStatus,
                    kayoAccountStatusSubType = userInfo.kayoSubAccountStatus,
                    bingeAccountStatusSubType = userInfo.bingeSubAccountStatus,
                )
            )
            receiver.analyticsManager.trackPlayback(VisitorSync(auth0Id = userInfo.id, profileId = null))
            // LoginFragment observes events with RegistrationIdHandler, so this value reaches that
            // handler.
            receiver.events.value = userInfo.id
        } else {
            userInfo?.let { user ->
                receiver.analyticsManager.trackAction(
                    AnalyticsEvent.LoginEvent.LoginManualEvent(
                        auth0ID = user.id,
                        accountStatusSubType = user.subAccountStatus,
                        kayoAccountStatusSubType = user.kayoSubAccountStatus,
                        bingeAccountStatusSubType = user.bingeSubAccountStatus,
                    )
                )
                receiver.analyticsManager.trackPlayback(VisitorSync(auth0Id = user.id, profileId = null))
            }
            // Idle is set even when userInfo is null, in which case no analytics are sent.
            receiver.uiState.value = Resource.Idle
        }
    }
}
