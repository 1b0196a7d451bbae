/*
 * Names which cast control surface, expanded or mini, a set belongs to.
 */
package app.player.control

enum class CastControlSource {
    EXPANDED_CONTROL, MINI_CONTROL
}
