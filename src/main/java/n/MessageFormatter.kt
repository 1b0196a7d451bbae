package n

/**
 * String joining as the callers use it: format("my", "Flash") gives "myFlash", and concat puts a
 * URL and an id together.
 */
object MessageFormatter {
    @JvmStatic
    fun format(prefix: String, value: String?): String = prefix + value

    @JvmStatic
    fun concat(value: String, suffix: String?): String = value + suffix
}
