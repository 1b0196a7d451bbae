/*
 * On click, stores WIFI_PLUS_CELLULAR as the mobile-data setting through the settings fragment's
 * view model.
 */
package app.settings

import android.view.View
import app.settings2.MobileDataSetting

class WifiPlusCellularClickListener(private val fragment: SettingsFragment): View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.setMobileDataSetting(MobileDataSetting.WIFI_PLUS_CELLULAR)
    }
}
