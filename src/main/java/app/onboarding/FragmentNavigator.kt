/*
 * Declares what a host screen offers its fragments: managing the back stack and tagged fragments,
 * launching intents, showing dialogs, sheets and messages, and styling the toolbar. It holds no
 * behaviour itself.
 */
package app.onboarding

import android.content.Intent
import analytics.youbora.BaseClickableFragment
import analytics.youbora.TaggedScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import au.com.velsarex.flash.R

interface FragmentNavigator {

    fun canGoBack(): Boolean

    fun setSubtitle(subtitle: String)

    fun addFragment(fragment: FragmentManager)

    fun startActivityWithIntent(intent: Intent)

    fun showDialog(screen: TaggedScreen)

    fun dismissDialog()

    /**
     * Color comes first and has a default, so a caller that omits it must pass url by name.
     */
    fun setToolbarColor(
        color: Int = R.color.indigo,
        url: String
    )

    fun showMessage(title: String, message: String, action: String)

    /**
     * A null result means no fragment could be made for the tag, so callers must handle that case.
     */
    fun createFragment(tag: String): Fragment?

    fun showSheet(sheet: BaseClickableFragment)

    fun clearBackStack()

    fun hasFragment(tag: String): Boolean

    fun removeSheet(sheet: BaseClickableFragment)
}
