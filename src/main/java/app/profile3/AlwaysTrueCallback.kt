/*
 * Singleton no-argument callback that returns true on every invocation.
 */
package app.profile3

object AlwaysTrueCallback : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
