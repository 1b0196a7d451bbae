/*
 * Holds start and end offsets as read-only Long properties.
 */
package app.http.body

class ByteRange(
    count: Int,
    val start: Long,
    val end: Long
)
