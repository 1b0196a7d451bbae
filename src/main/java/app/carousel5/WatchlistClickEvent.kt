/*
 * Watchlist click event: source, URL, active flag and optional tracking.
 */
package app.carousel5

data class WatchlistClickEvent(
    val sourceId: String,
    val watchlistUrl: String,
    val active: Boolean,
    val trackingData: ClickTarget?
) : ButtonClickEvent
