/*
 * Maps token service credentials to the playback definitions the user may choose, using the parsed
 * user info, and emits them as an already completed Single.
 */
package app.settings2

import app.auth4.TokenServiceCredentials
import app.browse.model.Definition
import media.UserInfo
import media.UserInfoParser
import io.reactivex.Single as t_2

internal object AllowedQualityMapper : (TokenServiceCredentials) -> t_2<List<Definition>> {
    override fun invoke(tsCredentials: TokenServiceCredentials): t_2<List<Definition>> {
        // parse the user info and retrieve the allowed video quality
        val userInfo = UserInfoParser.fromCredentials(tsCredentials)

        // ALL, FHD and HD each yield SD and HD; any other quality, or null user info or quality,
        // yields SD only.
        val definitions = when (userInfo?.quality) {
            UserInfo.VideoQuality.ALL,
            UserInfo.VideoQuality.FHD,
            UserInfo.VideoQuality.HD -> listOf(Definition.SD, Definition.HD)
            else -> listOf(Definition.SD)
        }
        return t_2.just(definitions)
    }
}
