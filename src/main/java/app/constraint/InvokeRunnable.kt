/*
 * Wraps a Kotlin function as a Runnable so it can be posted to a Handler.
 */
package app.constraint

internal class InvokeRunnable(val block: () -> Unit) : Runnable {
    override fun run() {
        block.invoke()
    }
}
