/*
 * Token callback that ignores null or empty tokens and sets the Authorization header, as Bearer
 * plus the token, on licenseRequest when present.
 */
package app.drm

import logging.Logger

class TokenUpdateHandler(private val owner: DrmTokenManager) : (String?) -> Unit {
    override fun invoke(newToken: String?) {
        if (newToken.isNullOrEmpty()) return
        owner.licenseRequest?.apply {
            val token = "Bearer $newToken"
            setKeyRequestProperty("Authorization", token)
        }
        Logger.i("DRM: setting new token")
    }
}
