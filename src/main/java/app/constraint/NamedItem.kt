/*
 * Contract for items that expose a name and a description.
 */
package app.constraint

interface NamedItem {
  val name: String
  val description: String
}
