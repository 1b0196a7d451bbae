/*
 * Adapts a BottomSheetBehavior to the BottomSheetHost interface, so callers can read and change
 * the sheet state without holding the behavior. Only STATE_EXPANDED counts as expanded, so the
 * dragging, settling and hidden states all report false.
 */
package app.navigation2

import au.com.velsarex.widgets.docknavigationview.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

class BottomSheetController(
    bottomNavigationView: BottomNavigationView,
    private var bottomSheetBehavior: BottomSheetBehavior<*>
) : HomeNavigation.BottomSheetHost {

    override fun isExpanded(): Boolean {
        return bottomSheetBehavior.state == STATE_EXPANDED
    }

    override fun expand() {
        bottomSheetBehavior.state = STATE_EXPANDED
    }

    override fun collapse() {
        bottomSheetBehavior.state = STATE_COLLAPSED
    }

}
