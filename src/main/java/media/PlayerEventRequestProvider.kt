/*
 * Implementers turn themselves into an API request model, or null.
 */
package media

import au.com.velsarex.network.model.PlayerEventRequestApiModel

interface PlayerEventRequestProvider {
    fun toApiModel(): PlayerEventRequestApiModel?
}
