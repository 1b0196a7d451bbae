package app.layoutselector

/**
 * Which player view the multi-view screen is in.
 */
enum class ViewStateType {
    STANDARD_VIEW_STATE, MULTIVIEW_STATE, FULL_VIEW_STATE
}
