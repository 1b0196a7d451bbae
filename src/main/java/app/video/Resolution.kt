package app.video

/**
 * Video sizes the quality options map to: SD 540p, HD 1080p, UHD 2160p.
 */
enum class Resolution(val width: Int, val height: Int) {
    SD(960, 540),
    HD(1920, 1080),
    UHD(3840, 2160)
}
