/*
 * Holds the Auth0 login settings and token service details, with baseUrl and grantType defaulting
 * to empty strings.
 */
package app.auth4

data class Auth0Credentials(
    val clientId: String,
    val domain: String,
    val audience: String,
    val scheme: String,
    val realm: String,
    val scope: String,
    val platform: String,
    val tokenServiceUrl: String,
    val userAgent: String,
    //API Constants
    val baseUrl: String = "",
    val grantType: String = ""
)
