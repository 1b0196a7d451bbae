/*
 * Wraps one function as both a Consumer, which calls it and drops the result, and a Consumer2,
 * whose test passes it to FunctionInvoker and casts the result to Boolean.
 */
package app.player.playback

import app.bridge.FunctionInvoker
import app.rx.functions.Consumer
import app.rx.functions.Consumer2

class FunctionAdapter2(
    private val handler: (Any?) -> Any?,
) : Consumer<Any?>, Consumer2<Any?> {
    override fun accept(t: Any?) {
        handler(t)
    }

    override fun test(p0: Any?): Boolean {
        return FunctionInvoker.invokeWithChecks(handler, "\$tmp0", p0, "p0", p0) as Boolean
    }
}
