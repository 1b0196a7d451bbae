package app.login

import analytics.AnalyticsEvent
import analytics.VisitorSync
import app.image.LoginViewModel
import app.image.Resource
import app.auth4.TokenServiceCredentials
import media.UserInfoParser

class OnLoginSuccessReference(private val receiver: LoginViewModel):
    (TokenServiceCredentials) -> Unit {

    override fun invoke(credentials: TokenServiceCredentials) {
        val userInfo = UserInfoParser.fromCredentials(credentials)
        // Only this status publishes the user id to events, which the fragment's
        // RegistrationIdHandler observes.
        if (userInfo?.accountStatus == "ACTIVE_SUBSCRIPTION") {
            receiver.analyticsManager.trackEvent(
                AnalyticsEvent.LoginEvent.LoginManualEvent(
                    userId = userInfo.userId,
                    paidSubscriptionStatus = userInfo.subAccountStatus,
                    kayoSubscriptionStatus = userInfo.kayoSubAccountStatus,
                    bingeSubscriptionStatus = userInfo.bingeSubAccountStatus,
                )
            )
            receiver.analyticsManager.setVisitor(VisitorSync(userId = userInfo.userId, profileSnapshot = null))
            receiver.events.value = userInfo.userId
        } else {
            // A null userInfo skips analytics but still resets the UI to Idle.
            userInfo?.let { user ->
                receiver.analyticsManager.trackEvent(
                    AnalyticsEvent.LoginEvent.LoginManualEvent(
                        userId = user.userId,
                        paidSubscriptionStatus = user.subAccountStatus,
                        kayoSubscriptionStatus = user.kayoSubAccountStatus,
                        bingeSubscriptionStatus = user.bingeSubAccountStatus,
                    )
                )
                receiver.analyticsManager.setVisitor(VisitorSync(userId = user.userId, profileSnapshot = null))
            }
            // Any other status returns the login screen to Idle instead of moving on.
            receiver.uiState.value = Resource.Idle
        }
    }
}
