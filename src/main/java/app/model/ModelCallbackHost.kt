package app.model

/**
 * Owner of an item click callback (BarrelClickListener's non-tile target).
 */
interface ModelCallbackHost {
    val onItemClick: (Any?) -> Unit
}
