/*
 * Combines a category list and a labeled option list into one menu model and serves, wrapped, as
 * the zip combiner in selectPlayer; the constructor takes the options first.
 */
package app.player.quality

import app.browse.model.LabeledOption
import app.browse.model.TitledIdentifiable
import app.browse3.CombinedMenuUIModel

object OptionListZipper : (List<TitledIdentifiable>, List<LabeledOption>) -> CombinedMenuUIModel {
    override fun invoke(
        categoryList: List<TitledIdentifiable>,
        optionList: List<LabeledOption>
    ): CombinedMenuUIModel = CombinedMenuUIModel(optionList, categoryList)
}
