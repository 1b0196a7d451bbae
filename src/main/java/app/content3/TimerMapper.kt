package app.content3

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Shared Rx mapper for Completable steps: the wrapped function gives the CompletableSource to run.
 * The kind is kept as the callers pass it; every caller passes 1.
 */
class TimerMapper(val target: Any, val kind: Int) : Function<Any, CompletableSource> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): CompletableSource {
        // The cast is unchecked, so a wrong target type fails with ClassCastException only when
        // apply runs.
        return (target as (Any) -> Any?)(t) as CompletableSource
    }
}
