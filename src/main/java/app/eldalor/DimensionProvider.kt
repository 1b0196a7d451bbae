package app.eldalor

import android.content.Context

/**
 * Reads dimensions from resources; DisplayUtils holds one shared instance.
 */
class DimensionProvider {

    companion object {
        fun getDimensionPixelSize(context: Context, dimen: Int): Int =
            context.resources.getDimensionPixelSize(dimen)
    }
}
