package device

/**
 * Boolean device capability flags.
 */
interface DeviceCapabilities {
    /**
     * isTablet and isPhone are separate checks; nothing here forces them to be exclusive.
     */
    fun isTablet(): Boolean
    fun isPhone(): Boolean
    fun is4Kune(): Boolean
    fun isLiteMode(): Boolean
    fun isFire(): Boolean

    val hasKeyboard: Boolean
    val supportsLuminance: Boolean
    val supportsMultiuser: Boolean
    val appsSupported: Boolean
    val offlineSupported: Boolean
    val interstitialsSupported: Boolean
    val castSupported: Boolean
}
