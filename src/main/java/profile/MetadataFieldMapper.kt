/*
 * Pulls the preferences endpoint URL out of a metadata object. It keeps no state, so the single
 * INSTANCE is shared.
 */
package profile

import au.com.velsarex.domain.metadata.MetadataModel

/**
 * Extracts the profile preferences URL from metadata.
 */
class MetadataFieldMapper : (Any?) -> Any? {

    companion object {
        @JvmField
        val INSTANCE = MetadataFieldMapper()
    }

    override fun invoke(metadata: Any?): Any? {
        // Any input that is not a MetadataModel, including null, throws ClassCastException.
        return (metadata as MetadataModel).endpoints.preferencesUrl
    }
}
