/*
 * Handles avatar taps: it first stores the position as the adapter's selection, then forwards the
 * avatar and position.
 */
package app.profile3

import au.com.velsarex.network.model.Avatar

internal class AvatarSelectListener(private val adapter: AvatarAdapter) : (Avatar, Int) -> Unit {

  override operator fun invoke(avatar: Avatar, position: Int) {
    adapter.selectedPosition = position
    adapter.onAvatarSelected.invoke(avatar, position)
  }
}
