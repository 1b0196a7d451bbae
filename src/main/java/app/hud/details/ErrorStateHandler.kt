/*
 * Logs a stream error and resets the details state to empty.
 */
package app.hud.details

import logging.Logger2

class ErrorStateHandler(
  private val viewModel: ContentDetailsViewModel
) : Function1<Throwable, Unit> {

  override fun invoke(e: Throwable) {
    Logger2.log(e)
    viewModel.state.setValue(HudState.HudStateEmpty)
  }

}
