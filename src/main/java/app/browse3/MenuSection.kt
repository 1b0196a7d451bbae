/*
 * Menu row kinds. Their ordinals serve as RecyclerView view types, so reordering them changes
 * those values.
 */
package app.browse3

internal enum class MenuSection {
    CATEGORY,
    CHANNELS,
}
