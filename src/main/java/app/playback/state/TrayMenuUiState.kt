package app.playback.state

import android.os.Parcelable
import app.browse.model.TitledIdentifiable
import app.browse3.MenuUiModel
import kotlinx.parcelize.Parcelize

/** UiState for the tray's side menu and its sub menu. */
@Parcelize
data class TrayMenuUiState(
   val selectedMenuItem: TitledIdentifiable? = null,
   val selectedSubMenuItem: TitledIdentifiable? = null,
   val menuData: ContentResult<MenuUiModel> = ContentResult.LoadingResult,
   val subMenuData: ContentResult<MenuUiModel>? = null,
) : Parcelable
