/*
 * Declares two no-argument hooks, onForeground and onBackground, which implementers must both
 * provide.
 */
package app.lifecycle

interface LifecycleListener {
    fun onForeground()
    fun onBackground()
}
