/*
 * Lays out a provider row, centred vertically: an optional logo loaded asynchronously from a URL,
 * a small gap, then the provider text through UppercaseText.
 */
package app.theme2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import au.com.velsarex.flash.R
import coil.compose.AsyncImage

/**
 * The provider's logo followed by its text in upper case, on one line.
 */
@Composable
fun HeroProviderInfo(providerText: String, providerIconUrl: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A blank URL, spaces-only included, skips both the logo and the spacer, so the text
        // starts at the row's edge.
        if (providerIconUrl.isNotBlank()) {
            // A null contentDescription marks the logo as decorative for accessibility services.
            AsyncImage(
                model = providerIconUrl,
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.hero_linear_provider_width),
                    dimensionResource(R.dimen.hero_linear_provider_height)
                ),
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.fl_spacing_xs)))
        }
        UppercaseText(providerText)
    }
}
