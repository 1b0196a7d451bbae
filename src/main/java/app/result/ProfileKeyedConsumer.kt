/*
 * Passes each value unchanged to the wrapped function, both for type 0 and for every other type
 * key.
 */
package app.result

import au.com.velsarex.network.model.Profile
import app.profile3.ProfileSelectionViewModel3
import io.reactivex.functions.Consumer

class ProfileKeyedConsumer(
    val type: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> function(value)
            else -> {
                val profile: Profile? = ProfileSelectionViewModel3.profile
                function(value)
            }
        }
    }
}
