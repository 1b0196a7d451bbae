package app.util

/** Puts an event's parameters into the parameters kept for the next report; later values win. */
object ParamMerger {
    fun merge(target: MutableMap<String, String>, params: Map<String, String>) {
        target.putAll(params)
    }
}
