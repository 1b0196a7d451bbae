package app.carousel3

/**
 * Told when the carousel settles on another tile; previousIndex is NO_POSITION on the first call.
 */
interface ChangeListener {
    fun onTileSelected(previousIndex: Int, currentIndex: Int)
}
