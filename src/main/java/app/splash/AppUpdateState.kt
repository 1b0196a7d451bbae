package app.splash

import hl.a_2

/**
 * Either there is no update, or a required one that carries its a_2 info.
 */
sealed interface AppUpdateState {
    object NoUpdate : AppUpdateState

    data class Required(
        val appUpdateInfo: a_2
    ) : AppUpdateState
}
