/*
 * Adapts a one-argument lambda to the consumer and mapper interfaces, where accept drops the
 * result and apply casts it to Source.
 */
package app.playback3

import functions.Consumer
import functions.Function6
import rx.Source

@Suppress("UNCHECKED_CAST")
class Function1Action(lambda: kotlin.jvm.internal.Lambda<*>) : Function6, Consumer {
    val function: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> =
        lambda as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?>

    override fun accept(t: kotlin.Any?) {
        function(t)
    }

    override fun apply(p0: kotlin.Any) = function(p0) as Source?
}
