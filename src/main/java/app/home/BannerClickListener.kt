/*
 * Sends the tapped banner's link to the splash activity's navigation; a null banner or a null link
 * makes the tap do nothing.
 */
package app.home

import android.view.View
import au.com.velsarex.mobile.SplashActivity
import au.com.velsarex.network.model.Banner

class BannerClickListener(
    private val banner: Banner?,
    private val activity: SplashActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        banner?.link?.let {
            activity.launchNavigation.onMessage(it)
        }
    }
}
