/*
 * Rx consumer that forwards each value to a wrapped function. Kind 0 forwards it directly; any
 * other kind first reads the shared empty profile, then forwards it.
 */
package app.profile2

import app.profile.ProfileRepositoryImpl
import io.reactivex.functions.Consumer

class SwitchConsumer<T : Any>(
    private val kind: Int,
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> {
                function(t)
            }
            else -> {
                // Reads the shared empty profile before forwarding the value
                ProfileRepositoryImpl.EMPTY_PROFILE
                function(t)
            }
        }
    }
}
