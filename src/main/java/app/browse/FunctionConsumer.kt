package app.browse

import xp.Consumer

/**
 * Each accepted value is passed to action unchanged, once per call.
 */
class FunctionConsumer<T : Any>(
  private val action: PanelRequest<T>
) : Consumer<T> {
  override fun accept(value: T) { action(value) }
}
