/*
 * Turns each favourites state into visible views on the fragment's binding. Loading shows the
 * spinner. Error shows the error layout with a retry action. Success has two branches. When there
 * are no channels and no categories, it shows an empty message with a button. Otherwise it fills a
 * grid. Each branch sets the visibility of every view it cares about, so the screen looks right
 * whatever state came before.
 */
package app.settings

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.result.Result2 as UiState
import au.com.velsarex.flash.R
import okhttp3.internal.toImmutableList
import profile.onboarding.OnboardingSummaryUiModel
import profile.onboarding.OnboardingUiModel
import profile.onboarding.SectionHeaderItem

class FavouritesStateBinder(
    private val myContext: FavouritesFragment
) : Function1<UiState<Pair<OnboardingUiModel, OnboardingSummaryUiModel>>, Unit> {
    override fun invoke(result: UiState<Pair<OnboardingUiModel, OnboardingSummaryUiModel>>) {
        // Loading and Error are compared by equality and Success by type; any other state leaves
        // the views untouched.
        if (result == UiState.Loading) {
            val binding = myContext.binding
            binding.layoutError.visibility = View.GONE
            binding.manageFavouritesButton.visibility = View.GONE
            binding.layoutLoading.visibility = View.VISIBLE
        } else if (result is UiState.Success) {
            val (first, second) = result.data
            // The empty branch takes only the body text from the first model; its title and button
            // label come from string resources.
            if (second.channels.isEmpty() && second.categories.isEmpty()) {
                val binding = myContext.binding
                binding.layoutLoading.visibility = View.GONE
                binding.layoutError.visibility = View.GONE
                binding.emptyContainer.visibility = View.VISIBLE
                binding.channelsRecyclerview.visibility = View.GONE
                binding.manageFavouritesButton.visibility = View.VISIBLE

                binding.titleTextView.text = myContext.getString(R.string.favourites_tab_empty_title_text)
                binding.messageTextView.text = first.body
                binding.manageFavouritesButton.text = myContext.getString(R.string.favourites_tab_empty_button_text)

                binding.manageFavouritesButton.setOnClickListener(FavouritesClickListener(myContext))
            } else {
                val binding = myContext.binding
                binding.layoutLoading.visibility = View.GONE
                binding.layoutError.visibility = View.GONE
                binding.emptyContainer.visibility = View.GONE
                binding.channelsRecyclerview.visibility = View.VISIBLE
                binding.manageFavouritesButton.visibility = View.VISIBLE

                // The span count is a resource, so it can differ between screen sizes, and the
                // headers and grid below both use it.
                val spanCount = myContext.resources.getInteger(R.integer.favourites_tab_grid_span)

                val horizontalPadding =
                    myContext.resources.getDimensionPixelSize(R.dimen.favourites_tab_horizontal_padding)

                binding.channelsRecyclerview.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                binding.channelsRecyclerview.addItemDecoration(ItemSpacingDecoration())

                // Builds one flat list: the channels header and its channels, then the categories
                // header and its categories. For example, 2 channels and 1 category give 5 items.
                // A group that is empty gets no header.
                val prefGroups = mutableListOf<SectionHeaderItem>()
                if (second.channels.isNotEmpty()) {
                    prefGroups.add(SectionHeaderItem(first.subTitle1, spanCount))
                    second.channels.forEach {
                        // Selection is cleared on the shared item objects before display, so any
                        // earlier selection does not show on this tab.
                        it.selected = false
                    }
                    prefGroups.addAll(second.channels)
                }
                if (second.categories.isNotEmpty()) {
                    prefGroups.add(SectionHeaderItem(first.subTitle2, spanCount))
                    second.categories.forEach {
                        it.selected = false
                    }
                    prefGroups.addAll(second.categories)
                }

                // The adapter and the span lookup get the same list, so their positions line up.
                val prefGroupList = prefGroups.toImmutableList()

                binding.channelsRecyclerview.adapter =
                    PreferencesAdapter(prefGroupList, ProfilePreferenceClickHandler(myContext))

                val spanSizeLookup =
                    ItemSpanSizeLookup(prefGroupList)

                val layoutManager = GridLayoutManager(myContext.context, spanCount)

                layoutManager.spanSizeLookup = spanSizeLookup

                binding.channelsRecyclerview.layoutManager = layoutManager

                binding.manageFavouritesButton.text = myContext.getString(R.string.favourites_tab_manage_button_text)

                binding.manageFavouritesButton.setOnClickListener(ManageFavouritesClickListener(myContext))
            }
        } else if (result == UiState.Error) {
            myContext.binding.layoutLoading.visibility = View.GONE
            myContext.binding.manageFavouritesButton.visibility = View.GONE
            myContext.binding.layoutError.apply {
                visibility = View.VISIBLE
                setLogoVisible(false)
                setErrorButtonAction(FavouritesReloadAction(myContext))
            }
        }
    }
}
