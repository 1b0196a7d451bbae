package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Consumer redirecting its input into [action]; [index] tells apart the places it is created from.
 */
class MultiSwitchConsumer<T>(
        private val index: Int,
        private val action: (T) -> Unit
) : f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // Index 0, index 1 and every other index all invoke the same action.
            0 -> action.invoke(item)
            1 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }
}
