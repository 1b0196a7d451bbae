/*
 * Adapts a Kotlin lambda to RxJava's Consumer, forwarding each value; kind never affects accept.
 */
package app.browse

import io.reactivex.functions.Consumer

class SwitchableFunctionConsumer5<T : Any>(
  private val kind: Int,
  private val action: (T) -> Unit
) : Consumer<T> {
  override fun accept(value: T) { action(value) }
}
