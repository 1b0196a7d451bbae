/*
 * Rebuilds a successful menu result with its selection set, falling back to the first entry when
 * no item is given; any other result is returned as it is. Each menu type is copied with its own
 * lists, and only the selected item changes.
 */
package app.playback.state

import app.browse.model.TitledIdentifiable
import app.browse3.ChannelsMenuUIModel
import app.browse3.CombinedMenuUIModel
import app.browse3.MenuUiModel
import app.browse3.PlayerOptionsMenuUiModel
import app.browse3.RelatedMenuUiModel

fun ContentResult<out MenuUiModel>.withSelection(selectedItem: TitledIdentifiable?): ContentResult<MenuUiModel> {
    return when (this) {
        is ContentResult.SuccessResult -> {
            // CombinedMenuUIModel falls back to the first category, not the first option, so an
            // empty category list gives a null selection even when options exist.
            val state = when (val menu = this.data) {
                is ChannelsMenuUIModel -> ChannelsMenuUIModel(menu.categoryList, selectedItem ?: menu.categoryList.firstOrNull())
                is CombinedMenuUIModel -> CombinedMenuUIModel(
                    menu.optionList,
                    menu.categoryList,
                    selectedItem ?: menu.categoryList.firstOrNull()
                )
                is PlayerOptionsMenuUiModel ->
                    PlayerOptionsMenuUiModel(menu.optionList, selectedItem ?: menu.optionList.firstOrNull())
                is RelatedMenuUiModel -> RelatedMenuUiModel(menu.categoryList, selectedItem ?: menu.categoryList.firstOrNull())
            }
            ContentResult.SuccessResult(data = state)
        }
        else -> this
    }
}
