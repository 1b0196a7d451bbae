/*
 * Adapts a lambda to an RxJava Action by calling it from run.
 */
package profile.onboarding

import io.reactivex.functions.Action as a_2

class RunnableCallbackAdapter(private val callback: () -> Unit) : a_2 {
    override fun run() {
        callback()
    }
}
