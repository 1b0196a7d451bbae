/*
 * Adapts a Kotlin lambda to Runnable; run calls it on the calling thread.
 */
package app.eldalor

class FunctionRunnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function.invoke()
    }
}
