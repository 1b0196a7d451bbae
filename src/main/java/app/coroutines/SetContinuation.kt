/*
 * Keeps the saved state of a suspended setStep call on outer and, on resumption, stores the result
 * and re-enters setStep with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SetContinuation(
    val outer: BalancerSession<Any?>,
    continuation: Continuation<SetContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var owner: BalancerSession<Any?>? = null
    var first: Any? = null
    var second: Any? = null
    var result: Any? = null
    var label: Int = 0

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Unlike collectStep, setStep takes the continuation first, followed by two null
        // arguments.
        return outer.setStep(this, null, null)
    }
}
