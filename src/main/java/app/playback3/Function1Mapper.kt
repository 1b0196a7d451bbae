/*
 * Wraps a one-argument lambda as a consumer that drops the result, or as a mapper that casts it to
 * NextVideoModel, where any other non-null result type throws.
 */
package app.playback3

import app.browse.model.NextVideoModel
import functions.Consumer
import functions.Function6

@Suppress("UNCHECKED_CAST")
class Function1Mapper(lambda: kotlin.jvm.internal.Lambda<*>) : Function6, Consumer {
    val function: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> =
        lambda as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?>

    override fun apply(p0: kotlin.Any): NextVideoModel? =
        function.invoke(p0) as NextVideoModel?

    override fun accept(t: kotlin.Any?) {
        function(t)
    }
}
