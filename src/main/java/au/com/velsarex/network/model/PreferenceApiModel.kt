package au.com.velsarex.network.model

/**
 * What a channel and a category preference have in common.
 */
interface PreferenceApiModel {
    val displayName: String?
    val name: String?
    val selected: Boolean?
}
