/*
 * Keeps the saved state of a suspended BalancerSession.collectStep call and, on resumption,
 * records the result and re-enters collectStep with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.flow.ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CollectContinuation(
    val outer: BalancerSession<Any?>,
    continuation: Continuation<CollectContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var value: Any? = null
    var owner: BalancerSession<Any?>? = null
    var collector: ValueCollector<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower label bits, so collectStep sees a negative
        // label.
        label = label or Int.MIN_VALUE
        return BalancerSession.collectStep(outer, null, this)
    }
}
