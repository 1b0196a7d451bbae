/*
 * HUD load states; only HudStateSuccess carries data, and the Nothing-typed singletons fit any
 * HudState<T>.
 */
package app.hud.details

sealed class HudState<out T> {
  object HudStateEmpty : HudState<Nothing>()
  object HudStateLoading : HudState<Nothing>()
  object HudStateIdle : HudState<Nothing>()
  data class HudStateSuccess<T>(val data: T) : HudState<T>()
}
