package app.quality

import app.drm.DrmCapabilities
import dagger.internal.Factory
import io.reactivex.Single

/**
 * Factory with no dependencies: the quality comes from the device's DRM level, read when
 * getQuality() is subscribed to.
 */
class QualityProviderFactory : Factory<QualityProvider> {
    override fun get(): QualityProvider = provideQualityProvider()

    object InstanceHolder {
        @JvmField
        val INSTANCE = QualityProviderFactory()
    }

    companion object {
        /**
         * UHD on Widevine L1 with HDCP support (the same test as the high DRM level sent at sign-in),
         * HD otherwise.
         */
        @JvmStatic
        fun provideQualityProvider(): QualityProvider = object : QualityProvider {
            override fun getQuality(): Single<DisplayType> = Single.fromCallable {
                if (DrmCapabilities.isL1Supported(false) && DrmCapabilities.hdcpSupported.value) {
                    DisplayType.DISPLAY_UHD
                } else {
                    DisplayType.DISPLAY_HD
                }
            }
        }
    }
}
