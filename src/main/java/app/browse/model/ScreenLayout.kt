/*
 * Screen layouts, each with the number of screens it shows; some counts repeat.
 */
package app.browse.model

enum class ScreenLayout(private val count: Int) {
    STANDARD(1),
    PIP(2),
    DOUBLE(2),
    THREE_UP(3),
    FOUR_UP(4),
    FOUR_SPLIT(4);

    fun getCount() = this.count
}
