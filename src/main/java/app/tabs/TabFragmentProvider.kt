/*
 * Lets a tab supply the Fragment that shows its content.
 */
package app.tabs

import androidx.fragment.app.Fragment

interface TabFragmentProvider {
    val fragment: Fragment
}
