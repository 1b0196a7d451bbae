package app.browse.model

// Returns the first available layout showing more screens than this one, or this layout if there is none.
fun ScreenLayout.findClosestLayout(availableOptions: List<ScreenLayout>): ScreenLayout {
    // This follows list order, not the smallest count: from STANDARD, [FOUR_UP, DOUBLE] gives
    // FOUR_UP.
    return availableOptions.find {
        it.getCount() > this.getCount()
    } ?: this
}
