/*
 * Names the states a cast device connection can be in.
 */
package app.rx

enum class CastConnectionState {
    NO_DEVICES_AVAILABLE,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    UNKNOWN
}
