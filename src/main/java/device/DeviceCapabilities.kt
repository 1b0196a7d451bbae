package device

/**
 * Boolean device capability flags.
 */
interface DeviceCapabilities {
    /**
     * isLargeScreen and isTouchEnabled are separate checks; nothing here forces them to agree.
     */
    val isLargeScreen: Boolean
    val isTouchEnabled: Boolean
    val isPlaybackSupported: Boolean
    val isDownloadSupported: Boolean
    val isCastSupported: Boolean

    val isAudioOnly: Boolean
    val isOfflineCapable: Boolean
    val isParentalControlled: Boolean
    val isHdrSupported: Boolean
    val isMultiProfile: Boolean
    val isAccessibilityEnabled: Boolean
    val isLiveSupported: Boolean
}
