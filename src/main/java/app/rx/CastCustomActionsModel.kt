/*
 * Holds up to three optional cast action buttons; any missing one stays null.
 */
package app.rx

data class CastCustomActionsModel(
    val primaryAction: CastActionButtonModel? = null,
    val secondaryAction: CastActionButtonModel? = null,
    val dismissAction: CastActionButtonModel? = null
)
