/*
 * One-method contract: start with a Context, answering through a JSONObject callback.
 */
package app.cast2

import android.content.Context
import org.json.JSONObject

interface PlayerLauncher {
    fun start(context: Context, callback: (JSONObject) -> Unit)
}
