package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Simple consumer redirecting its input into the supplied action;
 * [index] tells apart the places it is created from.
 */
class TaggedConsumer<T>(
    private val index: Int,
    private val action: (T) -> Unit
) : f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // The item is forwarded unchanged, whatever index the consumer was given.
            0 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }
}
