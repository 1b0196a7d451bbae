package profile.onboarding

import xp.a_2

/**
 * Each run call invokes the wrapped callback once and does nothing else.
 */
class RunnableCallbackAdapter(private val callback: kotlin.jvm.functions.Function0<Unit>) : a_2 {
    override fun run() {
        callback()
    }
}
