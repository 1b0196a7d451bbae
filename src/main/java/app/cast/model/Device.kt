/*
 * Names and identifies the sending device inside the cast custom data.
 */
package app.cast.model

data class Device(
    val label: String,
    val udid: String
)
