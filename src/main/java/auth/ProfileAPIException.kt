/*
 * A Throwable, not an IOException, holding the profile API's status code and message.
 */
package auth

data class ProfileAPIException(
        val code: Int? = null,
        override val message: String? = null
) : Throwable()
