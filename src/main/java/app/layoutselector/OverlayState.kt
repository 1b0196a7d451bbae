/*
 * Overlay modes for the multi-view screen; MultiViewState starts at NO_OVERLAY.
 */
package app.layoutselector

enum class OverlayState {
    NO_OVERLAY, FULL_OVERLAY, CONTROLS
}
