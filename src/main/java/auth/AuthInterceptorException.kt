/*
 * IOException carrying the failing URL, HTTP status, body and message, all defaulting to null.
 */
package auth

import java.io.IOException

data class AuthInterceptorException(
         val url: String? = null,
         val code: Int? = null,
         val body: String? = null,
         override val message: String? = null,
         override val cause: Throwable? = null
): IOException(message, cause)
