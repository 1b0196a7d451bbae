/*
 * Three named panel states; the enum carries no data or behavior.
 */
package app.layoutselector

enum class PanelState {
    DEFAULT, HIDDEN, EXPANDED
}
