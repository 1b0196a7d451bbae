/*
 * Reports a favourites-icon click with a URL assembled at call time: the serializable's string
 * form, a "?", then the destination's query map joined as key=value pairs separated by "&". The
 * view model's analytics manager receives it as a FavouritesIconClickEvent.
 */
package app.profile3

import analytics.AnalyticsEvent
import app.navigation.ContentNavigationDestination
import app.settings.ProfileOnboardingViewModel
import java.io.Serializable

class AnalyticsUrlAppender(private val contentType: ContentNavigationDestination, private val viewModel: ProfileOnboardingViewModel) : Function1<Serializable, Unit> {
    override fun invoke(serializable: Serializable) {
        val sb = StringBuilder()

        // Pairs follow the map's iteration order. With {a=1, b=2} and a value printing as "base",
        // the event gets "base?a=1&b=2". An empty map still adds the "?", giving "base?".
        contentType.queryMap.forEach {
            // The separator goes before every pair except the first, so the string never starts
            // with "&".
            if (sb.isNotEmpty())
                sb.append("&")

            sb.append(it.key).append("=").append(it.value)
        }
        viewModel.analyticsManager.trackAction(AnalyticsEvent.ClickEvent.FavouritesIconClickEvent(serializable.toString() + "?" + sb))
    }
}
