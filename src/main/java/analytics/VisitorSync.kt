/*
 * Pairs a nullable auth0Id with a nullable profileId as one value.
 */
package analytics

data class VisitorSync(
    val auth0Id: String?,
    val profileId: String?
)
