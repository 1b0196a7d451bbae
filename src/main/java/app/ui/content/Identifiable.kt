/*
 * Supplies the String id that ItemDiffCallback uses to match list entries.
 */
package app.ui.content

interface Identifiable {
    val id: String
}
