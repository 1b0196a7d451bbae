/*
 * Holds the login screen's display data: an optional title, its title lines, poster image URLs and
 * footer texts.
 */
package app.image

import au.com.velsarex.network.model.LoginFooterText
import au.com.velsarex.network.model.LoginTitleLine

data class LoginUiModel(
    val title: String?,
    val titleLinesList: List<LoginTitleLine>,
    val imageUrls: List<String>,
    val footer: List<LoginFooterText>
)
