/*
 * Lets the receiver's onSuccess be passed wherever a one-argument Kotlin function is expected.
 */
package au.com.velsarex.common.utils

class SuccessFunctionReference(private val receiver: hq.b_2.a_2<hl.a_2>) : Function1<hl.a_2, Unit> {
    override fun invoke(it: hl.a_2) {
        receiver.onSuccess(it)
    }
}
