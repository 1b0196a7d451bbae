package app.di5

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.device.DeviceInfo
import app.device2.DeviceHelper
import app.drm.DrmCapabilities
import au.com.velsarex.flash.R

class DeviceInfoFactory(
    val module: PostLayoutRunnable,
    contextProvider: np.d_2<Context>,
) : np.b_2<Any> {

    val contextProvider: tq.a_2<Context> = contextProvider

	override fun get(): Any {
		val context = contextProvider.get()
		// Read on every call, so the DRM and codec flags are their current values. android_id may
		// be null when unset.
		return DeviceInfo(
            Settings.Secure.getString(context.contentResolver, "android_id"),
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.SDK_INT.toString() + "",
            context.packageName,
            if (DrmCapabilities.isL1Supported(false)) "L1" else "L3",
            DrmCapabilities.hdcpSupported.value,
            DrmCapabilities.hevcSupported.value,
            context.getString(R.string.youbora_account_code),
            if (DeviceHelper.isTablet(context)) "Tablet" else "Phone",
            p4.f0_2.t(context).let { Pair(it.x, it.y) },
        )
    }
}
