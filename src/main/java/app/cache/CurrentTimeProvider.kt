package app.cache

import java.util.Date

/**
 * Implements a function that provides the current time in milliseconds.
 *
 * This function can be used to retrieve the current system time represented as a [Long] value,
 * which represents the number of milliseconds since the Unix epoch (January 1, 1970).
 *
 * @return A [Long] value representing the current time in milliseconds.
 */
val CurrentTimeProvider: () -> Long = { Date().time }
