/*
 * Consumer that calls its lambda for every value; both branches of the kind switch do the same
 * thing.
 */
package app.image

import io.reactivex.functions.Consumer as f_2

internal class SwitchConsumer<T>(
    private val kind: Int,
    private val function: (T) -> Unit
) : f_2<T> {
    override fun accept(t: T) {
        when(kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
