package analytics.youbora

/**
 * A screen that can consume the back press. It returns true when it handled it.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
