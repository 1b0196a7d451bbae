/*
 * Passes an incoming deep link to the activity's deep link helper only once a profile id is
 * stored. With an empty id, the link is dropped.
 */
package app.home

import au.com.velsarex.mobile.MainActivity
import app.deeplink.DeepLinkContent

internal class DeepLinkHandler(private val activity: MainActivity) : (DeepLinkContent) -> Unit {
    override fun invoke(deepLink: DeepLinkContent) {
        if (activity.mainViewModel.profileRepository.getProfileId().isNotEmpty()) {
            activity.deepLinkHelper.handleDeepLink(deepLink)
        }
    }
}
