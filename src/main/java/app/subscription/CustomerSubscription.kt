/*
 * Subscription tier of a customer, recorded in each WatchSessionStats.
 */
package app.subscription

enum class CustomerSubscription {
    PAID,
    FREE,
}
