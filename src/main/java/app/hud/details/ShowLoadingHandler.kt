/*
 * Sets the HUD state to loading when handed a Disposable, which it otherwise ignores.
 */
package app.hud.details

import io.reactivex.disposables.Disposable

class ShowLoadingHandler(
  private val viewModel: ContentDetailsViewModel
) : Function1<Disposable, Unit> {

  override fun invoke(disposable: Disposable) {
    viewModel.state.setValue(HudState.HudStateLoading)
  }
}
