package app.analytics3

/**
 * @param firstName First name.
 * @param lastName Last name.
 * @param email Customer email.
 * @param profileId Your profile ID.
 */
data class PiiProfile(
    val firstName: String,
    val lastName: String,
    val email: String,
    val profileId: String
)
