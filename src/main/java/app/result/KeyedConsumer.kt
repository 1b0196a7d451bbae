/*
 * Passes each value unchanged to the wrapped function for every type key, so the three branches
 * deliver the same value.
 */
package app.result

import au.com.velsarex.network.model.Profile
import app.profile3.ProfileSelectionViewModel3
import io.reactivex.functions.Consumer

class KeyedConsumer(
    val type: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> function(value)
            1 -> {
                val profile: Profile? = ProfileSelectionViewModel3.profile
                function(value)
            }
            else -> function(value)
        }
    }
}
