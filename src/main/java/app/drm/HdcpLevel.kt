/*
 * Output protection levels that DrmCapabilities maps the platform's HDCP readings onto.
 */
package app.drm

enum class HdcpLevel {
    HDCP_2_3,
    HDCP_2_2,
    HDCP_NON_UHD,
    HDCP_UNPROTECTED,
    HDCP_NO_OUTPUT
}
