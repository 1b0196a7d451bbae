package app.titles

import android.content.Context
import app.carousel.CarouselSection
import app.title.TitleFormatter
import app.ui.content.ScreenSize

/**
 * The title lines as one text, each line in its own size; with no lines, the title as given.
 */
fun List<CarouselSection.Line>.generateString(context: Context, title: CharSequence, size: ScreenSize): CharSequence =
    if (isEmpty()) title else TitleFormatter.format(this, context, title.toString(), size)
