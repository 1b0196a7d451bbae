/*
 * Picks a role by call: apply casts source to a two-argument function returning a Pair, f casts it
 * to a yn.g_2 request.
 */
package app.splash

import kotlin.Pair

class ZipStateMapper(
    @JvmField val source: Any
) : xp.c_2<Any, Any, Pair<*, *>>, ak.h_2<Void?, Any?> {
    override fun apply(value: Any, second: Any): Pair<*, *> {
        @Suppress("UNCHECKED_CAST")
        val mapper = source as (Any, Any) -> Pair<*, *>
        return mapper(value, second)
    }

    override fun f(upstream: Void?): ak.i_2<Any?> {
        // A source of another type throws ClassCastException here.
        val request = source as yn.g_2
        val first = request.d.b()
        val second = request.e.b()

        @Suppress("UNCHECKED_CAST")
        return ak.l_2.h(first, second)
            .j(request.c, yn.d_2(request, first, second)) as ak.i_2<Any?>
    }
}
