package app.subscription

/**
 * @param durationInMs the duration of time a user spent watching a content in milliseconds
 * @param bufferingTimeInMs the duration of time a user spent buffering while watching a content in milliseconds
 * @param customerSubscription the current subscription type of the customer
 * @param experiencedException whether or not the user experienced an exception while watching the content
 */
data class WatchSessionStats(val durationInMs: Long,
                             val bufferingTimeInMs: Long,
                             val customerSubscription: CustomerSubscription,
                             val experiencedException: Boolean)
