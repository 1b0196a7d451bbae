package app.carousel5

/**
 * Tracking data a click event carries to analytics.
 */
interface ClickTarget
