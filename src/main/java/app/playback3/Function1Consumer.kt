/*
 * Lets one single-argument lambda serve as both consumer and mapper, and a lambda that is not a
 * Function1 fails the cast when constructed.
 */
package app.playback3

import functions.Consumer
import functions.Function6
import rx.Source

@Suppress("UNCHECKED_CAST")
class Function1Consumer(lambda: kotlin.jvm.internal.Lambda<*>) : Function6, Consumer {
    val function: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> =
        lambda as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?>

    override fun accept(t1: kotlin.Any?) {
        function.invoke(t1)
    }

    override fun apply(p0: kotlin.Any) = function.invoke(p0) as Source?
}
