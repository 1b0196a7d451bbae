/*
 * Picks a layout resource for each CarouselSection subtype and uses it as the view type, then
 * builds the matching view holder from a binding inflated with the right inflater and the shared
 * stores and listeners it needs. On bind it publishes a prefetch event, stores the item on the
 * holder and tags the root view with the item's id before the holder binds. Attach, detach and
 * recycle calls are forwarded to the SectionViewHolder base. Both listeners are read when a holder
 * is created, so assigning them later reaches only holders created afterward.
 */
package app.carousel.internal

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.barrel.tile.BarrelMenuViewHolder
import app.carousel.BarrelCarouselSectionUiModel
import app.carousel.CarouselSection
import app.carousel.GridCarouselSectionUiModel
import app.carousel.HeroCarouselSection
import app.carousel.LinearCarouselSectionUiModel
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel.CylaNexUiModel
import app.carousel.TagsCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselPrefetchEvent
import app.carousel5.CarouselTabClickEvent
import app.carousel2.HeroSectionVH
import app.carousel4.CarouselSectionViewHolder as StandardSectionViewHolder
import app.carousel.ui.CarouselSectionViewHolder
import app.navmenu.SectionViewHolder as NavMenuSectionViewHolder
import app.sections.TagsCarouselViewHolder as TagsSectionViewHolder
import app.ui.binding.CyclicListBinding as ItemBarrelMenuCarouselSectionBinding
import app.ui.binding.RecyclerTextBinding as ItemGridCarouselSectionBinding
import app.ui.binding.ShowDetailBinding as ItemLinearCarouselSectionBinding
import app.ui.binding.ItemStandardCarouselSectionBinding
import app.ui.binding.TabbedSectionBinding as ItemCylaNexSectionBinding
import app.ui.binding.TabLayoutBinding as ItemTagsCarouselSectionBinding
import app.ui.binding.NavMenuBinding
import app.ui.binding.StickyHeroBinding
import app.ui.content.ItemDiffCallback
import au.com.velsarex.carousel.mobile.CarouselRecyclerView
import au.com.velsarex.flash.R
import carousel.grid.GridCarouselSectionHolder
import java.util.concurrent.ConcurrentHashMap
import cylanex.TabbedSectionViewHolder

/*
 * Adapter that creates a view holder for each kind of carousel section.
 */
class CarouselSectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val config: CarouselRecyclerView.AdapterConfig
) : ListAdapter<CarouselSection, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The callback for handling button click events in the sections of the carousel.
     */
    var onItemClickListener: (ButtonClickEvent) -> Unit = NoOpItemClickListener

    /**
     * The callback for handling tab click events in the sections of the carousel.
     */
    var onScrollListener: (CarouselTabClickEvent) -> Unit = NoOpScrollListener

    /**
     * Bus for publishing prefetch events to interested collaborators.
     */
    private val prefetchBus = PrefetchEventBus()

    /**
     * Emits one event per onBindViewHolder call, so rebinding the same section emits again.
     */
    val prefetchEvents: io.reactivex.Observable<CarouselPrefetchEvent> = prefetchBus.prefetchEvents

    /**
     * One map is handed to every hero section holder this adapter creates, as its
     * scrollPositionStore.
     */
    private val scrollPositions = ConcurrentHashMap<String, Int>()

    /**
     * Handed to every standard section holder as its recyclerViewStateStore; ConcurrentHashMap
     * throws NullPointerException on a null value despite the nullable type.
     */
    private val savedStates = ConcurrentHashMap<String, Parcelable?>()

    /**
     * A single pool shared by every standard section holder, so they draw on one set of recycled
     * views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The first matching branch wins for an item that is more than one listed type, and any other
     * section, including a plain CarouselSection, falls through to the standard layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HeroCarouselSection -> R.layout.item_hero_carousel_section
            is NavMenuCarouselSectionUiModel -> R.layout.item_nav_menu_carousel_section
            is LinearCarouselSectionUiModel -> R.layout.item_linear_carousel_section
            is TagsCarouselSectionUiModel -> R.layout.item_tags_carousel_section
            is CylaNexUiModel -> R.layout.item_tabbed_carousel_section
            is GridCarouselSectionUiModel -> R.layout.item_grid_carousel_section
            is BarrelCarouselSectionUiModel -> R.layout.item_barrel_carousel_section
            else -> R.layout.item_standard_carousel_section
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: any holder that does not extend SectionViewHolder throws
        // ClassCastException here.
        val sectionViewHolder = holder as SectionViewHolder<CarouselSection>
        val item = getItem(position)
        // Published before binding, on every bind, including rebinds of an unchanged position.
        prefetchBus.publishPrefetchEvent(item)

        // Set before bind so holder code can read the current item while binding; recycle clears
        // it again.
        sectionViewHolder.item = item
        sectionViewHolder.itemView.tag = item.id
        sectionViewHolder.bind(item, position)
    }

    /**
     * viewType is always a layout id returned by getItemViewType, so each branch mirrors one
     * branch there.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Parent is cast to RecyclerView, which throws if the adapter is attached to a
            // non-RecyclerView parent.
            R.layout.item_hero_carousel_section -> {
                HeroSectionVH(
                    parent as RecyclerView,
                    binding = StickyHeroBinding.inflate(
                        AttributedLayoutInflater(parent.context, CarouselStyleables.HeroCarousel),
                        parent,
                        false
                    ),
                    config = config,
                    lifecycleOwner = lifecycleOwner,
                    scrollPositionStore = scrollPositions,
                    onItemClickListener = onItemClickListener
                )
            }

            // Only this branch inflates with a plain LayoutInflater, so no theme attributes are
            // required for it.
            R.layout.item_nav_menu_carousel_section -> {
                NavMenuSectionViewHolder(
                    binding = NavMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemClickListener = onItemClickListener
                )
            }

            // Linear, tags and tabbed sections use AttributedLayoutInflater with its default empty
            // attribute array.
            R.layout.item_linear_carousel_section -> CarouselSectionViewHolder(
                binding = ItemLinearCarouselSectionBinding.inflate(
                    AttributedLayoutInflater(parent.context),
                    parent,
                    false
                ),
                onItemClickListener = onItemClickListener,
                onTabClickListener = onScrollListener
            )

            R.layout.item_tags_carousel_section -> TagsSectionViewHolder(
                binding = ItemTagsCarouselSectionBinding.inflate(
                    AttributedLayoutInflater(parent.context),
                    parent,
                    false
                ),
                onItemClickListener = onItemClickListener
            )

            R.layout.item_tabbed_carousel_section -> {
                TabbedSectionViewHolder(
                    binding = ItemCylaNexSectionBinding.inflate(
                        AttributedLayoutInflater(parent.context),
                        parent,
                        false
                    ),
                    onItemClickListener = onItemClickListener,
                    onTabClickListener = onScrollListener
                )
            }

            // The inflater requires the GridCarousel styleables from the theme before each
            // inflation.
            R.layout.item_grid_carousel_section -> {
                GridCarouselSectionHolder(
                    binding = ItemGridCarouselSectionBinding.inflate(
                        AttributedLayoutInflater(parent.context, CarouselStyleables.GridCarousel),
                        parent,
                        false
                    ),
                    onItemClickListener = onItemClickListener
                )
            }

            // The inflater requires the BarrelMenuCarousel styleables from the theme before each
            // inflation.
            R.layout.item_barrel_carousel_section -> {
                BarrelMenuViewHolder(
                    binding = ItemBarrelMenuCarouselSectionBinding.inflate(
                        AttributedLayoutInflater(parent.context, CarouselStyleables.BarrelMenuCarousel),
                        parent,
                        false
                    ),
                    onItemClickListener = onItemClickListener
                )
            }

            else -> {
                // Reached both for item_standard_carousel_section and for any unknown view type.
                StandardSectionViewHolder(
                    binding = ItemStandardCarouselSectionBinding.inflate(
                        AttributedLayoutInflater(parent.context, CarouselStyleables.StandardCarousel),
                        parent,
                        false,
                    ),
                    config = config,
                    viewPool = recycledViewPool,
                    recyclerViewStateStore = savedStates,
                    onItemClickListener = onItemClickListener
                )
            }
        }
    }

    /**
     * Same SectionViewHolder precondition as onBindViewHolder; a holder of another type throws
     * here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as SectionViewHolder<*>).onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as SectionViewHolder<*>).onDetached()
    }

    /**
     * The base recycle drops the stored item so a pooled holder no longer references its old
     * section.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as SectionViewHolder<*>).recycle()
    }

    /**
     * The default implementation of the item click listener:
     */
    private object NoOpItemClickListener : (ButtonClickEvent) -> Unit {
        /**
         * A default that does nothing keeps the listener non-null before a caller assigns one.
         */
        override fun invoke(event: ButtonClickEvent) {
            //Intentionally empty implementation
        }
    }

    /**
     * The default implementation of the tab click listener:
     */
    private object NoOpScrollListener : (CarouselTabClickEvent) -> Unit {
        override fun invoke(event: CarouselTabClickEvent) {
            //Intentionally empty implementation
        }
    }

    /**
     * Every section holder's root view must be a ConstraintLayout.
     */
    abstract class SectionViewHolder<T : CarouselSection>(
        itemView: ConstraintLayout
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null until the first bind and again after recycle.
         */
        var item: T? = null

        abstract fun bind(item: T, position: Int)

        open fun onAttached() {}

        open fun onDetached() {}

        /**
         * A subclass that overrides this without calling super keeps its item after recycling.
         */
        open fun recycle() {
            item = null
        }
    }
}
