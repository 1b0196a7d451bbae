/*
 * IOException with title, detail and code; detail becomes its message.
 */
package auth

import java.io.IOException

data class PlayerEventException(
    val title: String? = null,
    val detail: String? = null,
    val code: String? = null,
) : IOException(detail)
