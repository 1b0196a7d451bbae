/*
 * Keeps the saved locals of a suspended BalancerSession.Step.run call and, on resumption, records
 * the result and calls run again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ScopeContinuation(
    val step: BalancerSession.Step,
    continuation: Continuation<ScopeContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var ref: Ref.ObjectRef<*>? = null
    var owner: BalancerSession<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Top bit set, lower bits kept, so the label reaches step.run as a negative number.
        label = label or Int.MIN_VALUE
        return step.run(null, this)
    }
}
