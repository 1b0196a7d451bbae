/*
 * Holds the onboarding copy as Moshi reads it from JSON. The outer model maps each top-level key
 * to one nested type per screen, and six of those types share ImagesCopy for a hero image.
 * Adapters are generated at compile time. Every property is a non-null String or object with no
 * default, so a missing or null key makes parsing fail rather than giving partial copy.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingConfigApiModel(
    @Json(name = "categories") val categoriesCopy: CategoriesCopy,
    @Json(name = "channels") val channelsCopy: ChannelsCopy,
    @Json(name = "favourites") val favouritesCopy: FavouritesCopy,
    @Json(name = "preferences") val preferencesCopy: PreferencesCopy,
    @Json(name = "remove") val removeCopy: RemoveCopy,
    @Json(name = "skip") val skipCopy: SkipCopy,
    @Json(name = "welcome") val welcomeCopy: WelcomeCopy
) {

    @JsonClass(generateAdapter = true)
    data class CategoriesCopy(
        val actionButtonText: String,
        val header: String,
        val images: ImagesCopy,
        val skipButtonText: String
    )

    @JsonClass(generateAdapter = true)
    data class ChannelsCopy(
        val actionButtonText: String,
        val header: String,
        val images: ImagesCopy
    )

    @JsonClass(generateAdapter = true)
    data class FavouritesCopy(
        val actionButtonText: String,
        val body: String,
        val emptyStateActionButtonText: String,
        val images: ImagesCopy,
        val subTitle1: String,
        val subTitle2: String,
        val title: String
    )


    /**
     * WelcomeCopy is the only screen type without this image.
     */
    @JsonClass(generateAdapter = true)
    data class ImagesCopy(
        val hero: String
    )

    @JsonClass(generateAdapter = true)
    data class PreferencesCopy(
        val actionButtonText: String,
        val favouritesActionButtonText: String,
        val header: String,
        val images: ImagesCopy,
        val subTitle1: String,
        val subTitle2: String
    )

    /**
     * Moshi matches properties by name, so the JSON key order does not matter, but component1 and
     * copy still follow this constructor order, with images first.
     */
    @JsonClass(generateAdapter = true)
    data class RemoveCopy(
        val images: ImagesCopy,
        val actionButtonText: String,
        val body: String,
        val cancelButtonText: String,
        val title: String
    ) {
        // hashCode and toString use a field order that differs from the constructor's
        override fun hashCode(): Int {
            // Equality stays the generated one over all five fields, and every field feeds the
            // hash, so equal objects still hash equally. With field hashes 1 to 5 in this order,
            // the result is 986115.
            var result = actionButtonText.hashCode()
            result = result * 31 + body.hashCode()
            result = result * 31 + cancelButtonText.hashCode()
            result = result * 31 + images.hashCode()
            result = result * 31 + title.hashCode()
            return result
        }

        override fun toString(): String =
            "RemoveCopy(actionButtonText=$actionButtonText, body=$body, cancelButtonText=$cancelButtonText, images=$images, title=$title)"
    }

    /**
     * Same layout as RemoveCopy, with skipButtonText in place of cancelButtonText.
     */
    @JsonClass(generateAdapter = true)
    data class SkipCopy(
        val images: ImagesCopy,
        val actionButtonText: String,
        val body: String,
        val skipButtonText: String,
        val title: String
    ) {
        // hashCode and toString use a field order that differs from the constructor's
        override fun hashCode(): Int {
            var result = actionButtonText.hashCode()
            result = result * 31 + body.hashCode()
            result = result * 31 + images.hashCode()
            result = result * 31 + skipButtonText.hashCode()
            result = result * 31 + title.hashCode()
            return result
        }

        /**
         * Lists the fields alphabetically rather than in constructor order.
         */
        override fun toString(): String =
            "SkipCopy(actionButtonText=$actionButtonText, body=$body, images=$images, skipButtonText=$skipButtonText, title=$title)"
    }

    @JsonClass(generateAdapter = true)
    data class WelcomeCopy(
        val actionButtonText: String,
        val body: String,
        val title: String
    )
}
