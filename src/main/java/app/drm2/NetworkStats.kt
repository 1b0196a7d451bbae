/*
 * Carries optional region, city and asn values, each null unless given.
 */
package app.drm2

data class NetworkStats(
    val region: String? = null,
    val city: String? = null,
    val asn: String? = null
) {
}
