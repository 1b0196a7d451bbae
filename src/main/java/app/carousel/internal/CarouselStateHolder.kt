/*
 * Holds a carousel's scroll-position map, snap helper and recycler view under their framework
 * types; scrollPositions is the given concurrent map itself, so writes go straight into it.
 */
package app.carousel.internal

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.eldalor.EldaLorSnapHelper

import au.com.velsarex.carousel.mobile.CyclicRecyclerView

import java.util.concurrent.ConcurrentHashMap

internal class CarouselStateHolder(
  backingStore: ConcurrentHashMap<String, Int>,
  snapHelper: EldaLorSnapHelper,
  recyclerView: CyclicRecyclerView
) {
  val scrollPositions: MutableMap<String, Int> = backingStore
  val snapHelper: SnapHelper = snapHelper
  val recyclerView: RecyclerView = recyclerView
}
