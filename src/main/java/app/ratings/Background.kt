/*
 * Draws the bg_secondary drawable as a decorative full-screen image, cropped to fill its space,
 * with no content description for accessibility services.
 */
package app.ratings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import au.com.velsarex.flash.R

@Composable
fun Background() {
    Image(
        painter = painterResource(id = R.drawable.bg_secondary),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize()
    )
}
