package app.carousel.internal

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2

/**
 * Observer registered by [CyclicAdapter] in order to know when the wrapped adapter's data set is changing,
 * so that the [cyclicAdapter] `notifyDataSetChanged` can be called in order to switch between a
 * cyclic and standard item count.
 */
internal class CyclicAdapterDataObserver(
  private val cyclicAdapter: CyclicAdapter,
  adapter: y_2
) :
  RecyclerView.AdapterDataObserver() {

  private val wrappedAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> = adapter

  /**
   * Every kind of change triggers a full refresh, whatever its range. Any change can flip the
   * wrapper's count between Int.MAX_VALUE and the real count.
   */
  override fun a() {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun b() {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun d(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun e(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun f(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun g() {
    // Keeps the wrapper's restoration policy in step with the wrapped adapter. It goes through
    // updateStateRestorationPolicy because the public setter throws.
    val newStrategy = wrappedAdapter.stateRestorationPolicy
    if (newStrategy != cyclicAdapter.stateRestorationPolicy) {
      cyclicAdapter.updateStateRestorationPolicy(newStrategy)
    }
  }
}
