/*
 * Supplies the platform's short animation duration in milliseconds, read from resources on every
 * call.
 */
package app.layoutselector

import android.content.Context

internal class ShortAnimDuration(private val context: Context) : () -> Long {

    override fun invoke(): Long {
        return context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
