/*
 * Static state helpers sit behind a class whose instances implement wj.t0_2 by delegating zza to
 * ua_2.zzam. The argument checks throw IllegalArgumentException or NullPointerException. Values
 * are wrapped in d2_2 and calculations in m0.u0_2. The policy checks throw if u3_2.a or y2_2.a is
 * null. updatedState works through the composer and calls createState when the composer yields its
 * sentinel.
 */
package app.di

import kotlin.jvm.internal.Intrinsics
import m0.d2_2
import m0.n3_2
import m0.o3_2
import m0.u3_2
import m0.v1_2
import m0.y2_2
import rj.sa_2
import rj.ua_2

class ComposeStateHelper : wj.t0_2<Any?> {

    override fun zza(): Any? = (sa_2.b.get() as ua_2).zzam()

    companion object {

        @JvmField
        val INSTANCE = ComposeStateHelper()

        @JvmField
        val INSTANCE2 = ComposeStateHelper()

        // Throws IllegalArgumentException carrying the message when value is false; require("x",
        // true) returns normally.
        @JvmStatic
        fun require(message: String, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(message)
            }
        }

        // Zero passes; any negative value, such as -1, throws IllegalArgumentException with no
        // message.
        @JvmStatic
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Unlike require, a failure here throws NullPointerException with the given message.
        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Returns the vector kept in the thread-local slot, creating it on first use
        @JvmStatic
        fun threadLocalStateVector(): n0.f_2<m0.w0_2> {
            val threadLocal = o3_2.b
            var vector = threadLocal.a()
            if (vector == null) {
                // On a null result an empty vector is built over an empty m0.w0_2 array and handed
                // to threadLocal.b before it is returned.
                vector = n0.f_2(arrayOf<m0.w0_2>())
                threadLocal.b(vector)
            }
            return vector
        }

        // Passes null as the policy to m0.u0_2; the two-argument overload supplies one explicitly.
        @JvmStatic
        fun <T> calculatedState(calculation: () -> T): m0.u0_2<T> = m0.u0_2(null, calculation)

        @JvmStatic
        fun <T> calculatedState(policy: n3_2<T>, calculation: () -> T): m0.u0_2<T> =
            m0.u0_2(policy, calculation)

        @JvmStatic
        fun createState(value: Any?, policy: n3_2<Any?>): d2_2<Any?> = d2_2(value, policy)

        @JvmStatic
        fun createState(value: Any?): d2_2<Any?> {
            // Runs first so that a null u3_2.a fails with its NullPointerException message before
            // it can reach d2_2 as the policy.
            checkStructuralPolicy()
            return createState(value, u3_2.a)
        }

        // Throws NullPointerException with the message shown if y2_2.a is null, and otherwise
        // returns without doing anything.
        @JvmStatic
        fun checkReferentialPolicy() {
            Intrinsics.checkNotNull(
                y2_2.a,
                "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.referentialEqualityPolicy>"
            )
        }

        // Keeps one state per composition slot and writes the latest value into it
        @JvmStatic
        fun updatedState(value: Any?, composer: m0.k_2): v1_2<Any?> {
            composer.e(-1058319986)
            composer.e(-492369756)
            // A new state is made and passed to composer.y only when composer.f returns the
            // sentinel m0.k_2.a_2.a; any other result is cast to v1_2, so it must be such a state
            // or a ClassCastException follows.
            var remembered = composer.f()
            if (remembered == m0.k_2.a_2.a) {
                remembered = createState(value)
                composer.y(remembered)
            }
            composer.A()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as v1_2<Any?>
            // Runs between the inner and the outer composer.A; on the call that created the state
            // it rewrites the value createState already set.
            state.value = value
            composer.A()
            return state
        }

        @JvmStatic
        fun checkStructuralPolicy() {
            Intrinsics.checkNotNull(
                u3_2.a,
                "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.structuralEqualityPolicy>"
            )
        }
    }
}
