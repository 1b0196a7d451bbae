package app.options

/**
 * Default option value, read by FunctionInvoker.
 */
object DefaultOptions {
    val value: Boolean = true
}
