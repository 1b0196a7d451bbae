/*
 * Adapts a Kotlin (T) -> Unit function to an RxJava Consumer.
 */
package app.hud.details

import io.reactivex.functions.Consumer

class Function1Consumer<T : Any>(
  private val function: (T) -> Unit
) : Consumer<T> {

  override fun accept(value: T) {
    function(value)
  }
}
