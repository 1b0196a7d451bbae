/*
 * Builds a new DeviceInfo snapshot on each get call from platform values, the DRM capability
 * checks and app resources. Values such as HDCP and HEVC support are read at the moment of the
 * call.
 */
package app.di5
import app.di5.ApplicationModule as PostLayoutRunnable
import dagger.internal.Provider as d_2
import dagger.internal.Factory as b_2
import javax.inject.Provider as a_2

import android.content.Context
import androidx.media3.common.util.Util
import android.os.Build
import android.provider.Settings
import app.device.DeviceInfo
import app.device2.DeviceHelper
import app.drm.DrmCapabilities
import au.com.velsarex.flash.R

class DeviceInfoFactory(
    val module: PostLayoutRunnable,
    contextProvider: d_2<Context>,
) : b_2<Any> {

    val contextProvider: a_2<Context> = contextProvider

	override fun get(): Any {
		val context = contextProvider.get()
		return DeviceInfo(
            deviceId = Settings.Secure.getString(context.contentResolver, "android_id"),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            osVersion = Build.VERSION.SDK_INT.toString() + "",
            appId = context.packageName,
            drmLevel = if (DrmCapabilities.isL1Supported(false)) "L1" else "L3",
            isHDCPSupported = DrmCapabilities.hdcpSupported.value,
            isHEVCPlayable = DrmCapabilities.hevcSupported.value,
            youboraCode = context.getString(R.string.youbora_account_code),
            deviceType = if (DeviceHelper.isTablet(context)) "Tablet" else "Phone",
            deviceViewportSize = Util.getCurrentDisplayModeSize(context).let { Pair(it.x, it.y) },
        )
    }
}
