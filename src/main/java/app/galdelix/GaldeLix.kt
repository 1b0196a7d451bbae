/*
 * Shows a full-size black screen for a prolonged pause and hands its children to GaldeLixContent
 * inside the app typography wrapper. It first reads a width attribute from the current theme and
 * converts it from pixels to dp. That width sets how wide the content's text columns are. The
 * ConstraintLayout scope is passed along so the content can create and link its own references.
 */
package app.galdelix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.res.getDimensionOrThrow
import au.com.velsarex.flash.R

import app.theme2.ProvideTypography as FlTheme
import app.theme2.LocalAppColors as LocalFlColors

object GaldeLix {

    @Composable
    fun render(model: ProlongedPauseUiModel) {
        val context = LocalContext.current
        val density = LocalDensity.current.density
        // The attribute array holds one entry, so index 0 of the TypedArray is
        // R.attr.heroMetadataWidth. getDimensionOrThrow throws if the theme does not define it.
        val typedArray = LocalContext.current.theme
            .obtainStyledAttributes(intArrayOf(R.attr.heroMetadataWidth))
        // Theme dimension at index 13, converted from pixels to dp
        val spacing = typedArray.getDimensionOrThrow(0) / density
        // Recycling returns the TypedArray to the pool, so it must happen after the read and the
        // array must not be used again. For example, 960 px at density 2.0 yields 480f.
        typedArray.recycle()

        FlTheme {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(LocalFlColors.current.black),
            ) {
                // Passing `this` lets Content call createRefs and constrainAs on this layout's
                // scope.
                GaldeLixContent(
                    state = this,
                    model = model,
                    spacing = spacing,
                    context = context,
                ).Content()
            }
        }
    }
}
