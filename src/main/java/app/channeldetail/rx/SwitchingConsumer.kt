package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Consumer redirecting its input into [action]; [index] tells apart the places it is created from.
 */
class SwitchingConsumer<T>(
        private val index: Int,
        private val action: (T) -> Unit
) : f_2<T> {

    override fun accept(item: T) {
        when (index) {
            // Every index runs the same action; the index only marks the creation site.
            0 -> action.invoke(item)
            else -> action.invoke(item)
        }
    }
}
