package app.tray

import app.browse.model.TitledIdentifiable
import app.browse3.ChannelsMenuUIModel
import app.browse3.CombinedMenuUIModel
import app.browse3.MenuUiModel
import app.browse3.PlayerOptionsMenuUiModel
import app.browse3.RelatedMenuUiModel
import app.playback.state.ContentResult
import app.playback.state.TrayMenuUiState

/**
 * Rebuilds the loaded menu and sub menu around the state's selected items, so their rows carry the
 * current selection. Loading and error results stay as they are.
 */
fun resetTrayMenuUiState(state: TrayMenuUiState): TrayMenuUiState =
    state.copy(
        menuData = state.menuData.withSelection(state.selectedMenuItem),
        subMenuData = state.subMenuData?.withSelection(state.selectedSubMenuItem)
    )

private fun ContentResult<MenuUiModel>.withSelection(item: TitledIdentifiable?): ContentResult<MenuUiModel> =
    when (this) {
        is ContentResult.SuccessResult -> ContentResult.SuccessResult(
            when (val model = data) {
                is ChannelsMenuUIModel -> model.copy(selectedItem = item ?: model.selectedItem)
                is CombinedMenuUIModel -> model.copy(selectedItem = item ?: model.selectedItem)
                is PlayerOptionsMenuUiModel -> model.copy(selectedItem = item ?: model.selectedItem)
                is RelatedMenuUiModel -> model.copy(selectedItem = item ?: model.selectedItem)
            }
        )
        else -> this
    }
