package app.browse.model

import kotlinx.parcelize.Parcelize

/**
 * A player option in the top tray, titled by its label.
 */
@Parcelize
data class LabeledOption(
    override val title: String,
    override val id: OptionKey
) : TitledIdentifiable
