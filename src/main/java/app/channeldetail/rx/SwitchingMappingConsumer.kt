package app.channeldetail.rx

import app.browse.model.PlaybackState
import tp.p_2
import xp.f_2
import xp.n_2

/**
 * Consumer and mapping function that both hand their input to [action];
 * [index] tells apart the places it is created from and the type of the mapping result.
 */
class SwitchingMappingConsumer<T>(
        private val index: Int,
        private val action: (T) -> Any?
) : n_2<T, Any?>, f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // accept ignores the result, so no cast happens here.
            0 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }

    override fun apply(item: T): Any? {
        return when (index) {
            // Index 0 expects a p_2, other indexes a PlaybackState.Event.Update; any other type
            // throws ClassCastException.
            0 -> action.invoke(item) as p_2<*>?
            else -> action.invoke(item) as PlaybackState.Event.Update?
        }
    }
}
