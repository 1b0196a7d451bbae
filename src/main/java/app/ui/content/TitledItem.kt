/*
 * Contract for items exposing a title and a separately computed label.
 */
package app.ui.content

interface TitledItem {
    val title: String
    fun label(): String
}
