/*
 * Builds the account screen with Jetpack Compose. MyAccountSection draws a background, then a top
 * bar, an account-details text block and a group of option rows on top of it. The three click
 * callbacks given to MyAccountSection are passed unchanged through AccountOptions to each MenuRow,
 * so the caller decides what each row does. AccountDetails and AccountOptions each call
 * DeviceHelper.isTablet with the current context. When it returns true, the details get a wider
 * start inset and the rows are laid out by DeviceAccountOptions in two columns; otherwise the rows
 * stack in one column.
 */
package app.about

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme2.AppColors
import app.theme2.AppTopBar
import app.theme2.AppTheme
import app.theme2.LocalAppTextStyle
import app.device2.DeviceHelper
import androidx.compose.runtime.mutableStateOf
import app.ratings.Background
import au.com.velsarex.flash.R

@Composable
fun MyAccountSection(
    onClickPersonalDetails: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickManageAccount: () -> Unit,
    onClickMyAccount: () -> Unit = {}
) {
    // Remembered so the flag survives recomposition. It starts true, so the options block below
    // shows the rows that the screen's three actions open.
    val showAccountOptions = remember { mutableStateOf(value = true) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children in call order, so Background is drawn first and the Column below
        // is laid over it.
        Background()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onClickMyAccount defaults to an empty lambda, so the top bar's action does nothing
            // unless the caller supplies one.
            AppTopBar(
                stringResource(id = R.string.my_account_item_title),
                onClickMyAccount
            )

            AccountDetails()

            if (showAccountOptions.value) {
                AccountOptions(
                    onClickPersonalDetails = onClickPersonalDetails,
                    onClickChangePassword = onClickChangePassword,
                    onClickManageAccount = onClickManageAccount
                )
            }
        }
    }
}

@Composable
fun AccountDetails() {
    // isTablet chooses the start inset below: fl_spacing_6xl when true, fl_spacing_xl otherwise.
    // The end inset is fl_spacing_xl either way.
    val isTablet = DeviceHelper.isTablet(LocalContext.current)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isTablet) dimensionResource(id = R.dimen.fl_spacing_6xl) else dimensionResource(
                    id = R.dimen.fl_spacing_xl
                ),
                end = dimensionResource(id = R.dimen.fl_spacing_xl),
                top = dimensionResource(id = R.dimen.spacing_xl)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.account_details),
            style = LocalAppTextStyle.current.myAccountTitleStyle
        )
        // The padding applies to all four sides of an empty Spacer, so the vertical gap between
        // title and description is twice the chosen dimension. For example, a 4dp fl_spacing_s
        // gives an 8dp gap.
        Spacer(
            modifier = Modifier.padding(
                dimensionResource(id = if (isTablet) R.dimen.fl_spacing_l else R.dimen.fl_spacing_s)
            )
        )

        // The description and the bold website text are built as one annotated string in a single
        // Text, so they wrap together as one paragraph. Only the website part is bold.
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.account_description))
                append("\t")
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append(stringResource(id = R.string.account_description_website))
                }
            },
            style = LocalAppTextStyle.current.myAccountDescriptionStyle
        )
    }
}

@Composable
fun AccountOptions(
    onClickPersonalDetails: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickManageAccount: () -> Unit,
) {
    // The two chained padding calls add up: the options get a horizontal inset of fl_spacing_4xl
    // and a top inset of fl_spacing_xl.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.fl_spacing_4xl)
            )
            .padding(
                top = dimensionResource(id = R.dimen.fl_spacing_xl)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val isTablet = DeviceHelper.isTablet(LocalContext.current)
        // On a tablet, DeviceAccountOptions adds its own insets inside these. The tablet rows are
        // therefore inset by fl_spacing_4xl plus fl_spacing_11xl on each side, and by twice
        // fl_spacing_xl at the top.
        if (isTablet) {
            DeviceAccountOptions(
                onClickPersonalDetails = onClickPersonalDetails,
                onClickChangePassword = onClickChangePassword,
                onClickManageAccount = onClickManageAccount
            )
        } else {
            // The phone layout shows three rows in a fixed order: personal details, change
            // password, manage account.
            MenuRow(
                stringResource(id = R.string.personal_details),
                onClickPersonalDetails
            )

            MenuRow(
                stringResource(id = R.string.change_password),
                onClickChangePassword
            )

            MenuRow(
                stringResource(id = R.string.manage_account),
                onClickManageAccount
            )
        }
    }
}

@Composable
fun MenuRow(
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This one remembered source is passed to both the IconButton and the indication modifier.
        // Presses on the button therefore drive the ripple drawn by the modifier.
        val interactionSource = remember { MutableInteractionSource() }
        IconButton(
            onClick = { onClick() },
            interactionSource = interactionSource,
            modifier = Modifier.indication(
                interactionSource = interactionSource,
                indication = ripple()
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Text is the only weighted child, so it takes all the width left after the
                // spacers and icon are measured, whatever the 0.9 value. This pushes the arrow to
                // the row's right edge.
                Text(
                    text = text,
                    style = LocalAppTextStyle.current.menuItemTextStyle,
                    modifier = Modifier.weight(
                        weight = 0.9f,
                    )
                )
                // Padding on an empty Spacer counts on both sides, so the gap between label and
                // arrow is twice fl_spacing_l.
                Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.fl_spacing_l)))
                // With a null contentDescription, accessibility services skip the arrow and read
                // only the row's label.
                Icon(
                    painterResource(id = R.drawable.ic_right_arrow_70),
                    contentDescription = null,
                    tint = AppTheme.colors.iconTint
                )
                Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.fl_spacing_s)))
            }
        }
    }
}

//Tablet

@Composable
fun DeviceAccountOptions(
    onClickPersonalDetails: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickManageAccount: () -> Unit,
) {
    // The row's insets are added to the insets AccountOptions already applies around it.
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.fl_spacing_11xl)
            )
            .padding(
                top = dimensionResource(id = R.dimen.fl_spacing_xl)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns have weight 1f, so they split the width left after the spacer equally.
        Column(
            modifier = Modifier.weight(
                weight = 1f
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row order differs from the phone layout. Personal details and manage account are
            // on the left, and change password is on the right.
            MenuRow(
                stringResource(id = R.string.personal_details),
                onClickPersonalDetails
            )

            MenuRow(
                stringResource(id = R.string.manage_account),
                onClickManageAccount
            )
        }

        Spacer(
            modifier = Modifier.width(
                width = dimensionResource(id = R.dimen.spacing_xl)
            )
        )

        Column(
            modifier = Modifier.weight(
                weight = 1f
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MenuRow(
                stringResource(id = R.string.change_password),
                onClickChangePassword
            )

            MenuRow(
                stringResource(id = R.string.activate_device),
                {}
            )
        }
    }
}
