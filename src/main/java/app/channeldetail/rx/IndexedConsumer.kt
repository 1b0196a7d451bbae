package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Consumer redirecting its input into [action]; [index] tells apart the places it is created from.
 */
class IndexedConsumer<T>(
    private val index: Int,
    private val action: (T) -> Unit
) : f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // Both branches forward the item the same way; the index never changes behaviour.
            0 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }
}
