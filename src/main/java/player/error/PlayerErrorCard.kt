/*
 * Renders a full-size black error screen in Compose whose content depends on the model's card
 * style. The simple style shows only the error message, centred with side padding. Every other
 * style stacks a fixed heading, the error message and the model's description, separated by
 * spacers. All text uses one font family with light and semi-bold faces built inside the
 * composable.
 */
package player.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import au.com.velsarex.flash.R
import uimodel.ErrorCardStyle
import uimodel.PlayerErrorUIModel

/**
 * Displays the player error overlay
 */
@Composable
fun showErrorCard(playerErrorUIModel: PlayerErrorUIModel) {

    // Not wrapped in remember, so the family is rebuilt on each recomposition; only the Light and
    // SemiBold weights used below are registered.
    val gibsonFontFamily = FontFamily(
        Font(R.font.gibson_light, FontWeight.Light),
        Font(R.font.gibson_semi_bold, FontWeight.SemiBold)
    )

    // Content is pinned to the top and centred horizontally, so short messages leave the lower
    // screen empty black.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Any style other than SIMPLE gets the three-text layout, so a newly added style value
        // falls into the full-screen branch.
        when (playerErrorUIModel.type) {
            ErrorCardStyle.SIMPLE -> {
                //Attributes for the Simple error
                Text(
                    text = playerErrorUIModel.error.message,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_xl)),
                    color = colorResource(id = R.color.primary_light),
                    fontSize = dimensionResource(id = R.dimen.textSize_s).value.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = gibsonFontFamily,
                    textAlign = TextAlign.Center,
                )

            }

            else -> {
                //Attributes for the Title of the fullScreen error
                val title = playerErrorUIModel.error.message
                // Here title holds the error message and is shown as the second text, while the
                // heading itself comes from a string resource.
                val description = playerErrorUIModel.description

                // This heading is the same for every error because it is read from a string
                // resource, not from the model.
                Text(
                    text = stringResource(R.string.error_card_title),
                    color = colorResource(id = R.color.white),
                    fontSize = dimensionResource(id = R.dimen.textSize_xl).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = gibsonFontFamily,
                )

                // The gap under the heading uses spacing_l, larger than the spacing_m gap between
                // message and description.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_l)))

                //Attributes for the Secondary text of the fullScreen error
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.spacing_xl)
                    ),
                    color = colorResource(id = R.color.primary_light),
                    fontSize = dimensionResource(id = R.dimen.textSize_s).value.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = gibsonFontFamily,
                    textAlign = TextAlign.Center,
                )

                // The description below is dimmer, smaller and padded with spacing_l rather than
                // spacing_xl, so it may run slightly wider than the message.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_m)))

                //Attributes for the tertiary text of the fullScreen error
                Text(
                    text = description,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_l)),
                    color = colorResource(id = R.color.primary_light_35),
                    fontSize = dimensionResource(id = R.dimen.textSize_xs).value.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = gibsonFontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
