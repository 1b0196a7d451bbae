package app.layout

import app.collections.Measurable
import app.collections.MeasureResult
import app.collections.MeasureScope

/**
 * Measures a [Measurable] within [MeasureScope] under packed constraints.
 */
interface MeasurePolicy : ConstraintHelper {
    /**
     * Constraints arrive as one packed Long, not as a constraints object.
     */
    fun measure(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult
}
