package app.analytics3

/**
 * Takes a string and replaces every key in it with its value. Quotes in string values are escaped
 * and null values are written as "_".
 */
fun String.fill(vararg fillables: Pair<String, Any?>): String {
    var string = this

    fillables
        .map { (key, value) -> key to (if (value is String) value.replace("\"", "\\\"") else value) }
        .toTypedArray()
        .forEach { (key, value) -> string = string.replace(key, value?.toString() ?: "_") }

    return string
}
