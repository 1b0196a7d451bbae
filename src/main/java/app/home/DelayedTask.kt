/*
 * A Runnable that is posted to run later. It casts its target according to the request code, so
 * the target must be a SplashActivity for code 0 and a SearchFragment for any other code, or the
 * cast throws.
 */
package app.home

import app.mediaitems.SearchFragment
import au.com.velsarex.mobile.SplashActivity
import app.device2.DeviceHelper

// requestCode 0 continues from the splash screen, any other value restores the search query
class DelayedTask(private val target: Any, private val requestCode: Int) : Runnable {
    override fun run() {
        when (requestCode) {
            0 -> {
                (target as SplashActivity).launchNavigation.onLaunch(target, false)
            }
            else -> {
                val f = (target as SearchFragment)
                val deeplinkQuery = f.query
                when {
                    // A query already held by the view model wins over the deep link query, and
                    // the deep link query is used only on tablets.
                    f.viewModel.searchQuery.isNotEmpty() -> {
                        f.binding.searchBar.setSearchQuery(f.viewModel.searchQuery)
                    }
                    f.context?.let { DeviceHelper.isTablet(it) } == true && deeplinkQuery.isNotEmpty() -> {
                        f.binding.searchBar.setSearchQuery(deeplinkQuery)
                    }
                    else -> {}
                }
            }
        }
    }
}
