package app.carousel.internal

import androidx.recyclerview.widget.RecyclerView

/**
 * Observer registered by [CyclicAdapter] in order to know when the wrapped adapter's data set is changing,
 * so that the [cyclicAdapter] `notifyDataSetChanged` can be called in order to switch between a
 * cyclic and standard item count.
 */
internal class CyclicAdapterDataObserver(
  private val cyclicAdapter: CyclicAdapter,
  adapter: RecyclerView.Adapter<*>
) :
  RecyclerView.AdapterDataObserver() {

  private val wrappedAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> = adapter

  /**
   * Every kind of change triggers a full refresh, whatever its range. Any change can flip the
   * wrapper's count between Int.MAX_VALUE and the real count.
   */
  override fun onChanged() {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    cyclicAdapter.notifyDataSetChanged()
  }

  override fun onStateRestorationPolicyChanged() {
    // Keeps the wrapper's restoration policy in step with the wrapped adapter. It goes through
    // updateStateRestorationPolicy because the public setter throws.
    val newStrategy = wrappedAdapter.stateRestorationPolicy
    if (newStrategy != cyclicAdapter.stateRestorationPolicy) {
      cyclicAdapter.updateStateRestorationPolicy(newStrategy)
    }
  }
}
