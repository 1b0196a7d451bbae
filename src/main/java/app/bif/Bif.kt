/*
 * One entry of a BIF frame table: a frame index and its byte offset.
 */
package app.bif

data class Bif(val index: Int, val position: Long, val selected: Boolean = false, val timestamp: Long = 0)
