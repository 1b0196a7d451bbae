/*
 * Fills the whole screen with black and centres a column holding an optional image above a
 * brand-coloured loading spinner. The image appears only when the passed item is a PlayerBtybModel
 * whose imageUrl is non-blank. Any other TimedItem, or one with a null or blank URL, shows the
 * spinner alone.
 */
package app.galdelix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.playback3.PlayerBtybModel
import app.browse.model.TimedItem
import au.com.velsarex.flash.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import androidx.compose.material3.CircularProgressIndicator

/**
 * Takes any TimedItem, but reads nothing from it unless the safe cast below succeeds.
 */
@Composable
fun renderStartCard(model: TimedItem) {
    val backgroundColor = colorResource(id = R.color.black)
    val rootModifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)

    Column(
        modifier = rootModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Only sponsor models with a non-blank image get the image above the spinner
        val videoImageUrl = (model as? PlayerBtybModel)?.imageUrl
        // The safe cast yields null for other item types, so this one check covers both a wrong
        // type and a missing or blank URL.
        if (!videoImageUrl.isNullOrBlank()) {
            // The image is scaled with FIT into a fixed width and height box, with the placeholder
            // painter shown while it loads. The padding comes after size in the chain, so the
            // bottom spacing is taken from inside that fixed box.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(videoImageUrl)
                        .scale(Scale.FIT)
                        .build(),
                contentDescription =
                    stringResource(
                        id = R.string.content_description_start_card,
                    ),
                modifier =
                    Modifier
                        .size(
                            width = dimensionResource(id = R.dimen.player_btyb_image_width),
                            height = dimensionResource(id = R.dimen.player_btyb_image_height),
                        )
                        .padding(
                            bottom = dimensionResource(R.dimen.spacing_xl),
                        ),
                placeholder = painterResource(R.drawable.bg_no_image_placeholder),
            )
        }

        // The spinner has no progress value, so it spins indefinitely. It uses one dimension for
        // both sides, so it stays square.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.player_btyb_spinner_size),
                        height = dimensionResource(id = R.dimen.player_btyb_spinner_size),
                    ),
            color = colorResource(id = R.color.brand),
        )
    }
}
