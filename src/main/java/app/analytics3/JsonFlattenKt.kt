/*
 * Builds a map from "key:child" to each child object under root's key object. For example, key "a"
 * with child "b" gives "a:b". Children that are not objects are logged and skipped.
 */
package app.analytics3

import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

fun flatten(key : String, root : JSONObject): HashMap<String, JSONObject> {
    val result = HashMap<String, JSONObject>()
    val categoryObject = root.getJSONObject(key)
    categoryObject.keys().forEach {
        try {
            result["$key:$it"] = categoryObject.getJSONObject(it)
        } catch (ignored: JSONException) {
            Logger.error("$it not found within $key")
        }
    }
    return result
}
