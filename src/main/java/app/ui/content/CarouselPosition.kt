package app.ui.content

/**
 * Where a carousel section's view lies in the list, from its top to its bottom edge.
 */
data class CarouselPosition(val start: Int, val end: Int) {
    val first: Int
        get() = start
    val last: Int
        get() = end
}
