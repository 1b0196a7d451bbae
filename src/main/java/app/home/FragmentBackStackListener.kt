/*
 * Keeps the bottom navigation in step with fragments as they attach. If the attached fragment maps
 * to a menu item, that item is selected. Every attach, mapped or not, is reported to the view
 * model's main navigation.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import au.com.velsarex.mobile.MainFragment

internal class FragmentBackStackListener(private val host: MainFragment) : FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
        val menuItemId = MainFragment.navigationIdFor(f)
        if (menuItemId != null) {
            val selectedItemId = menuItemId.toInt()
            // Selection is posted so it runs after the current attach finishes. It is skipped if
            // the view has left the window by then.
            host.dockNavigation().post {
                host.dockNavigation()
                    .bottomNavigationView
                    .takeIf { view ->
                        view.isAttachedToWindow
                    }
                    ?.run {
                        setSelectedItemId(selectedItemId)
                    }
            }

        }
        host.viewModel
            .mainNavigation
            .onFragmentAttached()
    }
}
