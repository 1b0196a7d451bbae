/*
 * Reads an OkHttp response body fully into a String, consuming it.
 */
package app.config2

import okhttp3.ResponseBody

class ResponseBodyStringMapper : (ResponseBody) -> String by { it.string() }
