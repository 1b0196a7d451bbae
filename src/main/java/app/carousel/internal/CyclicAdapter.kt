/*
 * Lets a RecyclerView scroll endlessly over another adapter: once the wrapped adapter holds more
 * items than the threshold, the item count becomes Int.MAX_VALUE and each position is folded back
 * with a modulo before ids, view types and binding are delegated. Holder creation and lifecycle
 * callbacks pass straight through. A CyclicAdapterDataObserver registered at construction turns
 * any wrapped data change into a full refresh here, so the count can switch between cyclic and
 * plain modes.
 */
package app.carousel.internal

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

/**
 * Wraps an existing RecyclerView.Adapter to provide an Adapter with cyclic capabilities.
 */
class CyclicAdapter(adapter: RecyclerView.Adapter<*>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  @Suppress("UNCHECKED_CAST")
  val wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

  /**
   * Cyclic mode starts only when the wrapped count exceeds this; with the default of 1, a single
   * item is shown once and not repeated.
   */
  private var cyclicItemsThreshold: Int = DEFAULT_CYCLIC_ITEM_THRESHOLD

  fun toWrappedPosition(position: Int): Int {
    // With 5 wrapped items, position 12 maps to 2; max(1, …) keeps an empty wrapped adapter from
    // causing a division by zero.
    return position % max(1, wrappedAdapter.itemCount)
  }

  fun setCyclicItemsThreshold(threshold: Int) {
    require(threshold >= 0) { "cyclicItemsThreshold must not be less than 0" }
    val oldValue = itemCount
    cyclicItemsThreshold = threshold
    // Refreshes only when the mode actually flips; for example, 3 items with the threshold raised
    // from 1 to 5 drop from Int.MAX_VALUE to 3.
    if (oldValue != this.itemCount) {
      notifyDataSetChanged()
    }
  }

  init {
    wrappedAdapter.registerAdapterDataObserver(CyclicAdapterDataObserver(this, adapter))
    // Stable ids are copied only here; the observer mirrors later restoration-policy changes but
    // nothing mirrors later stable-id changes.
    super.setHasStableIds(wrappedAdapter.hasStableIds())
    val wrappedRestorationPolicy = wrappedAdapter.stateRestorationPolicy
    super.setStateRestorationPolicy(wrappedRestorationPolicy)
  }

  // Bypasses the overriding setter, which always throws.
  fun updateStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
    super.setStateRestorationPolicy(strategy)
  }

  /**
   * Maps the position into the wrapped adapter before delegating to it.
   */
  override fun findRelativeAdapterPositionIn(
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    viewHolder: RecyclerView.ViewHolder,
    localPosition: Int
  ): Int {
    // Only the wrapped adapter is resolved; any other adapter gets NO_POSITION.
    if (adapter != wrappedAdapter) return RecyclerView.NO_POSITION

    val wrappedPosition = toWrappedPosition(localPosition)
    return wrappedAdapter.findRelativeAdapterPositionIn(adapter, viewHolder, wrappedPosition)
  }

  override fun getItemCount(): Int {
    val itemCount = wrappedAdapter.itemCount
    return if (itemCount > cyclicItemsThreshold) {
      Int.MAX_VALUE
    } else {
      itemCount
    }
  }

  override fun getItemId(position: Int): Long {
    return wrappedAdapter.getItemId(toWrappedPosition(position))
  }

  override fun getItemViewType(position: Int): Int {
    return wrappedAdapter.getItemViewType(toWrappedPosition(position))
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    wrappedAdapter.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Binds through the wrapped adapter with the folded position, so position 7 over 3 items binds
    // item 1.
    wrappedAdapter.bindViewHolder(holder, toWrappedPosition(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder = wrappedAdapter.onCreateViewHolder(parent, viewType)
    return holder
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    return wrappedAdapter.onFailedToRecycleView(holder)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    wrappedAdapter.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    wrappedAdapter.onViewDetachedFromWindow(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    wrappedAdapter.onViewRecycled(holder)
  }

  override fun setHasStableIds(hasStableIds: Boolean) {
    throw UnsupportedOperationException(
      "Calling setHasStableIds is not allowed on CyclicAdapter. Use the wrapped adapter to control this behavior."
    )
  }

  override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
    throw UnsupportedOperationException(
      "Calling setStateRestorationPolicy is not allowed on the CyclicAdapter. Use the wrapped adapter to control this behavior."
    )
  }

  companion object {
    private const val DEFAULT_CYCLIC_ITEM_THRESHOLD = 1
  }
}
