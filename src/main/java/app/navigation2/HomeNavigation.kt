/*
 * Declares the home screen's navigation contract: the OnboardingView callbacks, attach and detach
 * for the fragment manager and sheet, and a nested bottom-sheet host interface.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager
import app.onboarding.OnboardingView

interface HomeNavigation : OnboardingView {

    interface BottomSheetHost {

        fun isExpanded(): Boolean

        fun expand()

        fun collapse()

    }

    fun attach(
        fragmentManager: FragmentManager,
        bottomNavigation: BottomSheetController
    )

    fun detach()

}
