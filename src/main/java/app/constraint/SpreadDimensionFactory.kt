/*
 * Ignores its argument and returns a suggested spread dimension.
 */
package app.constraint

import androidx.constraintlayout.core.state.Dimension

internal val SpreadDimensionFactory = { _: AdvertisingIdHolder ->
    Dimension.Suggested(Dimension.SPREAD_DIMENSION)
}
