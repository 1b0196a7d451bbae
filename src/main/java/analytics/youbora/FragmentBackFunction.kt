/*
 * Adapts the screen's onFragmentBack to a no-argument function, forwarding every invocation.
 */
package analytics.youbora

class FragmentBackFunction(private val receiver: TaggedScreen) : Function0<Unit> {
  override fun invoke() {
    receiver.onFragmentBack()
  }

}
