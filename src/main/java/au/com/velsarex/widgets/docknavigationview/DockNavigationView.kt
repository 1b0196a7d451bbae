/*
 * CoordinatorLayout that inflates its layout into itself and binds five child views. It then
 * styles the bottom navigation from styled attributes: menu, background, colours, height,
 * container margins and an optional indicator. The bottom layout is driven by a
 * BottomSheetBehavior whose peek height equals the navigation height. Finally it adds a selection
 * handler to the navigation view's list and sets a reselection handler that, through that view's
 * override, replaces its reselection list. The binding must exist before the attribute block,
 * because every container getter reads through it. The indicator stub must be inflated before the
 * later findViewById can see the indicator.
 */
package au.com.velsarex.widgets.docknavigationview

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.device2.DeviceHelper
import app.dock.NavigationItemSelectedHandler
import app.ui3.DockMenuHandler
import au.com.velsarex.flash.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ViewDockNavigationBinding

class DockNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : CoordinatorLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Assigned once in init. The getters below are only usable after that assignment.
     */
    val binding: ViewDockNavigationBinding

    val selectedListeners = ArrayList<((MenuItem) -> Unit)>()
    private val reselectedListeners = ArrayList<((MenuItem) -> Unit)>()

    val bottomNavigationView: BottomNavigationView
        get() = binding.bottomNavigationView

    val bottomSheetContainer: FrameLayout
        get() = binding.bottomSheetContainer

    val mainContainer: FrameLayout
        get() = binding.mainContainer

    val bottomLinearLayout: ConstraintLayout
        get() = binding.bottomLayout

    val onNavigationItemSelectedListeners: ArrayList<(MenuItem) -> Unit>
        get() = selectedListeners

    val onNavigationItemReselectedListeners: ArrayList<(MenuItem) -> Unit>
        get() = reselectedListeners

    /**
     * Looked up again on each access. It throws IllegalArgumentException if the bottom layout's
     * params are not CoordinatorLayout params or carry no BottomSheetBehavior.
     */
    val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
        get() = (bottomLinearLayout.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout"))
            .behavior as? BottomSheetBehavior<ConstraintLayout>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

    init {
        // Passing this as the root attaches the inflated views directly to this layout.
        inflate(
            context,
            R.layout.view_dock_navigation,
            this
        )
        // The first view that could not be found is named in the error.
        var missingId = R.id.bottom_layout
        // Stays null unless all five lookups succeed.
        var viewBinding: ViewDockNavigationBinding? = null
        // Each lookup runs only if the previous one found its view, and missingId is advanced just
        // before each one. For example, if bottom_layout is found but bottom_navigation_view is
        // not, missingId stays at bottom_navigation_view.
        app.views.ViewFinder.findChildViewById<ConstraintLayout>(this, R.id.bottom_layout)?.also { bottomLayout ->
            missingId = R.id.bottom_navigation_view
            app.views.ViewFinder.findChildViewById<BottomNavigationView>(this, R.id.bottom_navigation_view)?.also { bottomNavigationView ->
                missingId = R.id.bottom_navigation_view_indicator_stub
                app.views.ViewFinder.findChildViewById<ViewStub>(this, R.id.bottom_navigation_view_indicator_stub)?.also { bottomNavigationViewIndicatorStub ->
                    missingId = R.id.bottom_sheet_container
                    app.views.ViewFinder.findChildViewById<FrameLayout>(this, R.id.bottom_sheet_container)?.also { bottomSheetContainer ->
                        missingId = R.id.main_container
                        app.views.ViewFinder.findChildViewById<FrameLayout>(this, R.id.main_container)?.also { mainContainer ->
                            viewBinding = ViewDockNavigationBinding(
                                bottomLayout,
                                bottomNavigationView,
                                bottomNavigationViewIndicatorStub,
                                bottomSheetContainer,
                                mainContainer
                            )
                        }
                    }
                }
            }
        }
        // Fails construction with the resource name of the first missing view.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        with(
            context.obtainStyledAttributes(
                attrs,
                DeviceHelper.bottomNavStyleable,
                0,
                0
            )
        ) {
            // The resource at index 6 is inflated as the navigation menu; 0 (unset) skips it.
            getResourceId(
                6,
                0
            )
                .also { textAppearanceResId ->
                    if (textAppearanceResId != 0) {
                        bottomNavigationView.inflateMenu(textAppearanceResId)
                    }
                }
            // An index 0 drawable replaces the navigation background; it is loaded through
            // AppCompatResources.
            getResourceId(
                0,
                0
            )
                .also { backgroundResId ->
                    if (backgroundResId != 0) {
                        binding.bottomNavigationView.background =
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                context,
                                backgroundResId
                            )
                    }
                }
            // These are applied even when the attribute is unset, in which case null is passed.
            bottomNavigationView.setItemTextColor(getColorStateList(4))
            bottomNavigationView.setItemIconTintList(getColorStateList(3))
            getResourceId(
                2,
                0
            )
                .also { itemBackgroundResId ->
                    if (itemBackgroundResId != 0) {
                        bottomNavigationView.setItemBackgroundResource(itemBackgroundResId)
                    }
                }
            // One value is used twice, as the navigation view's height and as the sheet's peek
            // height.
            val navigationHeight = getDimensionPixelSize(
                1,
                0
            )
            (bottomNavigationView.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")).apply {
                // Assigning the mutated params back makes the view request a new layout.
                height = navigationHeight
            }.also { updatedLayoutParams ->
                bottomNavigationView.layoutParams = updatedLayoutParams
            }

            // A bottom margin from index 9 for the main container. The cast throws
            // ClassCastException if its params lack margins.
            val mainContainerMargin = getDimensionPixelSize(
                9,
                0
            )
            ((binding.mainContainer.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"))
                    as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin = mainContainerMargin
                }
                .also { updatedLayoutParams ->
                    binding.mainContainer.layoutParams = updatedLayoutParams
                }
            // The same handling for the bottom layout, using index 5.
            val bottomSheetContainerMargin = getDimensionPixelSize(
                5,
                0
            )
            ((bottomLinearLayout.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"))
                    as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin = bottomSheetContainerMargin
                }
                .also { updatedLayoutParams ->
                    bottomLinearLayout.layoutParams = updatedLayoutParams
                }
            // The collapsed sheet shows exactly navigationHeight pixels. For example, 112 px gives
            // a 112 px nav bar and a 112 px peek.
            bottomSheetBehavior.setPeekHeight(navigationHeight)

            // The indicator exists only when the index 10 flag is true; it defaults to false.
            if (getBoolean(
                    10,
                    false
                )
            ) {
                // The stub is replaced by the inflated view, and the cast throws if that view is
                // not an indicator.
                binding.bottomNavigationViewIndicatorStub.inflate()
                    .let { it as BottomNavigationViewIndicator }
                    .apply {
                        // Set here, before the indicator is attached, because its
                        // onAttachedToWindow requires a valid targetId.
                        targetId = R.id.bottom_navigation_view
                        indicatorColor = getColor(7, 0)
                        indicatorHeight = getDimensionPixelSize(8, 0)
                        // The high elevation draws it above sibling views with lower elevation.
                        elevation = 1000f
                    }
            }

            // No attributes are read after this, so the array is returned before the listener
            // setup.
            recycle()

            // This is null when the indicator flag was false, and it is passed to the handler as
            // is.
            val bottomNavigationViewIndicator = findViewById<BottomNavigationViewIndicator>(R.id.bottom_navigation_view_indicator)
            // This adds to the navigation view's list rather than replacing it.
            bottomNavigationView.onNavigationItemSelectedListeners.add(
                NavigationItemSelectedHandler(this@DockNavigationView, bottomNavigationViewIndicator)
            )

            // Through the navigation view's override, this clears its reselection list and keeps
            // only this handler.
            bottomNavigationView.setOnNavigationItemReselectedListener(DockMenuHandler(this@DockNavigationView))
        }
    }
}
