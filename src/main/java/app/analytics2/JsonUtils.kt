/*
 * JSONObject helpers that read a screen name, flatten top-level values to strings, and drop
 * entries whose value is an underscore.
 */
package app.analytics2

import org.json.JSONObject

fun JSONObject.getScreenName(): String {
    // The dotted text is one literal key, not a nested path, and a missing key makes getString
    // throw JSONException.
    return this.getString("data.screen.name")
}

fun JSONObject.toStringMap(): HashMap<String, String> {
    val result = HashMap<String, String>()
    val keys = keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = this[key]
        result[key] = value.toString()
    }
    return result
}

fun JSONObject.removeUnderscoreKeys() {
    val keysToRemove =
        keys().asSequence().filter { this[it] == "_" }.toList()
    keysToRemove.forEach {
        remove(it)
    }
}
