/*
 * Exposes a five-argument combiner through invoke5, casting the combiner to Function5 at
 * construction and its result to PentaTuple, so a combiner of another arity or result type throws
 * ClassCastException.
 */
package app.playback3

import functions.Function52

@Suppress("UNCHECKED_CAST")
class Function5Adapter(combiner: PentaTupleCombiner) : Function52 {
    val function: kotlin.jvm.functions.Function5<kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any?> =
        combiner as kotlin.jvm.functions.Function5<kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any, kotlin.Any?>

    override fun invoke5(p0: kotlin.Any, p1: kotlin.Any, p2: kotlin.Any, p3: kotlin.Any, p4: kotlin.Any): PentaTuple<*, *, *, *, *>? =
        function.invoke(p0, p1, p2, p3, p4) as PentaTuple<*, *, *, *, *>?
}
