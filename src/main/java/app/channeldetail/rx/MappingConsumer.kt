package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as n_2

/**
 * Consumer and mapping function that both hand their input to [action];
 * the mapping result is a [String].
 */
class MappingConsumer<T : Any>(
        private val action: (T) -> Any?
) : n_2<T, String?>, f_2<T> {

    /**
     * An action result that is neither null nor a String throws ClassCastException.
     */
    override fun apply(item: T): String? = action.invoke(item) as String?

    override fun accept(item: T) {
        action.invoke(item)
    }
}
