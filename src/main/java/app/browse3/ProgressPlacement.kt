package app.browse3

internal enum class ProgressPlacement {
    TOP,
    BOTTOM,
    COMBINED,
}
