/*
 * Copy-based updates to TrayUiState: one resets all three tray menu states through
 * resetTrayMenuUiState, and the other feeds a loaded menu result into each tray. Both return a new
 * state and leave every non-tray field as it was.
 */
package app.playback.state

import app.browse3.CombinedMenuUIModel
import app.browse3.PlayerOptionsMenuUiModel
import app.browse3.RelatedMenuUiModel
import app.tray.resetTrayMenuUiState

fun TrayUiState.resetTrays(): TrayUiState {
    return copy(
        topTrayMenuUiState = resetTrayMenuUiState(topTrayMenuUiState),
        bottomTrayMenuUiState = resetTrayMenuUiState(bottomTrayMenuUiState),
        combineTrayMenuUiState = resetTrayMenuUiState(combineTrayMenuUiState),
    )
}

/**
 * On success the top tray gets the option list and the bottom tray the category list. Each keeps
 * its current selection, or else takes the first entry, which is null for an empty list. Loading
 * and error results are ContentResult<Nothing>, so they pass unchanged to every tray, and the
 * combine tray always gets the model as given.
 */
fun TrayUiState.applyMenuModel(menuModel: ContentResult<CombinedMenuUIModel>): TrayUiState {
    return copy(
        topTrayMenuUiState = topTrayMenuUiState.copy(menuData = when (menuModel) {
            is ContentResult.SuccessResult -> ContentResult.SuccessResult(
                PlayerOptionsMenuUiModel(
                    optionList = menuModel.data.optionList,
                    selectedItem = topTrayMenuUiState.selectedMenuItem ?: menuModel.data.optionList.firstOrNull()
                )
            )

            is ContentResult.ErrorResult -> menuModel
            is ContentResult.LoadingResult -> menuModel
        }),
        bottomTrayMenuUiState = bottomTrayMenuUiState.copy(menuData = when (menuModel) {
            is ContentResult.SuccessResult -> ContentResult.SuccessResult(
                RelatedMenuUiModel(
                    categoryList = menuModel.data.categoryList,
                    selectedItem = bottomTrayMenuUiState.selectedMenuItem ?: menuModel.data.categoryList.firstOrNull()
                )
            )

            is ContentResult.ErrorResult -> menuModel
            is ContentResult.LoadingResult -> menuModel
        }),
        combineTrayMenuUiState = combineTrayMenuUiState.copy(menuData = menuModel),
    )
}
