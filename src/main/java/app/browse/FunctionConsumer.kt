/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each accepted value.
 */
package app.browse

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(
  private val action: (T) -> Unit
) : Consumer<T> {
  override fun accept(value: T) { action(value) }
}
