/*
 * Holds whether contextual education is shown, defaulting to visible.
 */
package app.playback.state

data class ContextualEducationUiState(
    val visibility: Visibility = Visibility.VISIBLE,
) {
    enum class Visibility {
        VISIBLE, HIDDEN
    }
}
