/*
 * Ignores its argument and returns a fixed wrap-content dimension.
 */
package app.constraint

import androidx.constraintlayout.core.state.Dimension

internal val WrapDimensionFactory = { _: AdvertisingIdHolder ->
    Dimension.Fixed(Dimension.WRAP_DIMENSION)
}
