package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Simple consumer redirecting its input into the supplied action;
 * [index] tells apart the places it is created from.
 */
class ForwardingConsumer<T>(
    private val index: Int,
    private val action: (T) -> Unit
) : f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // Index 0 and all other indexes forward the item the same way.
            0 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }
}
