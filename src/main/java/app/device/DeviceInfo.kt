package app.device

/**
 * Holds information about the device and the app.
 * The order of the fields is important as it is used to produce the default hashcode.
 */
data class DeviceInfo(

    val deviceId: String,
    val platform: String = "Mobile",
    val playerPlatform: String = "exoPlayer",
    val manufacturer: String,
    val model: String,
    val os: String = "Android",
    val osVersion: String,
    val appId: String,
    val versionName: String = "3.1.0",
    val versionCode: Int = 3010103,
    val castFrameworkVersion: String = "21.4.0",
    val drmLevel: String,
    val isHDCPSupported: Boolean,
    val isHEVCPlayable: Boolean,
    val youboraCode: String,
    val exoPlayerVersion: String = "1.2.1",
    val deviceType: String,
    val deviceViewportSize: Pair<Int, Int>
)
