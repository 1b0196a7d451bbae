package app.playback3

import xp.i_2

// Exposes a five-argument Kotlin function as an Rx five-way combiner.
class Function5Adapter2(function: PlaybackCombiner) : i_2<Any, Any, Any, Any, Any, CombinedPlaybackState> {
    /**
     * The cast fails at construction unless function takes five arguments.
     */
    @JvmField
    val function: (Any, Any, Any, Any, Any) -> Any? = function as (Any, Any, Any, Any, Any) -> Any?

    override fun a(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): CombinedPlaybackState {
        // Arguments pass through in order. A null result or any other type throws.
        return function.invoke(t1, t2, t3, t4, t5) as CombinedPlaybackState
    }
}
