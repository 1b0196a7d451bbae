/*
 * Lists the form factors the code tells apart: mobile, tablet and TV.
 */
package device

enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
}
