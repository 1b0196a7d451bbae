package headers

/**
 * Makes texts safe to send as HTTP header values: OkHttp refuses control and non-ASCII
 * characters there, so these are dropped.
 */
object AgentHeaders {
    fun toHeaderValue(value: String): String = value.filter { it == '\t' || it in ' '..'~' }

    fun format(value: String): String = toHeaderValue(value)
}
