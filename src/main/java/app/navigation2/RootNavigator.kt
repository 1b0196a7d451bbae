/*
 * Owns the FragmentManager handed over by addFragment. Every sheet, dialog and back operation
 * works on main_fragment_container. Sheets are added under a unique tag and pushed on the back
 * stack. Dialogs replace the container under their class name with no back stack entry. Links and
 * email leave the app through intents with FLAG_ACTIVITY_NEW_TASK and show a toast when no app can
 * handle them. Only the Context constructor sets context, so the link, tab and email methods need
 * that constructor.
 */
package app.navigation2

import au.com.velsarex.network.model.Profile
import app.onboarding.MyProductNavigation
import app.onboarding.FragmentNavigator
import app.settings.AboutFragment
import app.settings.AccountSettingsFragment
import app.settings.HelpSupportFragment
import app.settings.ProfileFragment
import app.settings.SettingsFragment
import analytics.youbora.BackPressHandler
import analytics.youbora.BaseClickableFragment
import analytics.youbora.TaggedScreen
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R
import util.TagGenerator
import android.view.ViewGroup

/**
 * Each callback routes to one settings screen. Most open as sheets, while a profile opens as a
 * dialog built with no path.
 *
 * Built with a Context it is also the app's FragmentNavigator and routes the settings screens
 * through itself.
 *
 * addFragment must run before any fragment method. Otherwise the lateinit fragmentManager throws
 * UninitializedPropertyAccessException.
 */
class RootNavigator : FragmentNavigator, MyProductNavigation {

    /**
     * Assigned only by the Context constructor. Reading it after the other constructor throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private lateinit var fragmentManager: FragmentManager

    private val rootNavigator: FragmentNavigator

    constructor(context: Context) {
        this.context = context
        // Self-delegation makes each settings callback go through this instance's own showSheet
        // and showDialog.
        this.rootNavigator = this
    }

    constructor(rootNavigator: FragmentNavigator) {
        this.rootNavigator = rootNavigator
    }

    override fun showAbout() {
        rootNavigator.showSheet(AboutFragment())
    }

    override fun showHelpSupport() {
        rootNavigator.showSheet(HelpSupportFragment())
    }

    override fun showSettings() {
        rootNavigator.showSheet(SettingsFragment())
    }

    override fun showProfile(profile: Profile) {
        rootNavigator.showDialog(
            ProfileFragment.newInstance(
                path = null,
                profile = profile
            )
        )
    }

    override fun goBack() {
        rootNavigator.canGoBack()
    }

    override fun showAccountSettings() {
        rootNavigator.showSheet(AccountSettingsFragment())
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity. When no app handles
     * ACTION_VIEW for the url, the exception becomes a short toast instead of a crash.
     */
    override fun setSubtitle(url: String) = try {
        startActivityWithIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, ResourceStrings.getString(context, R.string.error_open_link), Toast.LENGTH_SHORT)
                .show()
    }

    override fun startActivityWithIntent(intent: Intent) {
        context.startActivity(intent)
    }

    override fun showSheet(fragment: BaseClickableFragment) {
        // The class name plus the current time makes each tag unique, so the same sheet type can
        // be stacked more than once. The back stack entry gets the same name, which hasFragment
        // matches with contains.
        val tag = TagGenerator.generate(fragment::class.java.name, System.currentTimeMillis()) ?: Fragment::class.java.name
        // add keeps the screen below alive under the sheet, and the back stack entry lets back
        // remove only the sheet.
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                )
                .add(R.id.main_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    /**
     * color is a color resource id, not an ARGB value, because ContextCompat.getColor resolves it
     * against context.
     */
    override fun setToolbarColor(color: Int, url: String) {
        val builder = CustomTabsIntent.Builder()

        // set color
        ContextCompat.getColor(context, color).let { intColor ->
            builder.setToolbarColor(intColor)
        }

        // launch custom tab
        builder.build().apply {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            launchUrl(context, Uri.parse(url))
        }
    }

    override fun clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The Immediate variant
        // finishes before this method returns.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showMessage(to: String, subject: String, body: String) {
        // The mailto ACTION_SENDTO intent acts as the selector, which limits the choice to email
        // apps, while the ACTION_SEND intent carries the recipients, subject and body. EXTRA_EMAIL
        // must be an array.
        Intent(Intent.ACTION_SENDTO)
                .apply {
                    data = Uri.parse("mailto:")
                }
                .let { emailIntent ->
                    Intent(Intent.ACTION_SEND)
                            .apply {
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                                putExtra(Intent.EXTRA_SUBJECT, subject)
                                putExtra(Intent.EXTRA_TEXT, body)
                                selector = emailIntent
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                }
                .let {
                    try {
                        startActivityWithIntent(it)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, ResourceStrings.getString(context, R.string.error_open_email_client), Toast.LENGTH_SHORT)
                                .show()
                    }
                }
    }

    /**
     * If a fragment of the same class already sits in the container, nothing happens. For example,
     * showDialog(MainFragment()) twice keeps the first instance. Otherwise the container is
     * replaced with no back stack entry.
     */
    override fun showDialog(fragment: TaggedScreen) {
        val tag = fragment.javaClass.name
        fragmentManager.findFragmentByTag(tag)?.takeIf {
            it.view?.parent is ViewGroup && (it.view?.parent as ViewGroup).id == R.id.main_fragment_container
        } ?: run {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out,
                            0,
                            0
                    )
                    .replace(R.id.main_fragment_container, fragment, tag)
                    .commit()
        }
    }

    /**
     * Despite the name, this only looks a fragment up by tag. It never creates one and returns
     * null when none matches.
     */
    override fun createFragment(tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)

    /**
     * Must run before any other method that touches fragmentManager.
     */
    override fun addFragment(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Replaces the container's content with the given fragment under its class-name tag and
     * records the change on the back stack, so back restores the previous content.
     */
    override fun removeSheet(fragment: BaseClickableFragment) {
        val tag = fragment::class.java.name
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        0,
                        0
                )
                .replace(R.id.main_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    override fun canGoBack(): Boolean {
        // Back is offered only to a BackPressHandler in the container. Any other fragment, or an
        // empty container, gives false.
        return if (fragmentManager.findFragmentById(R.id.main_fragment_container) is BackPressHandler) {
            (fragmentManager.findFragmentById(R.id.main_fragment_container) as BackPressHandler).onBackPressed()
        } else {
            false
        }
    }

    override fun dismissDialog() {
        // Pops the top entry asynchronously, after the current work finishes.
        fragmentManager.popBackStack()
    }

    override fun hasFragment(tag: String): Boolean {
        // pops back to the first back stack entry whose name contains the tag
        (0 until fragmentManager.backStackEntryCount)
                .forEach { index ->
                    fragmentManager.getBackStackEntryAt(index)
                            .takeIf {
                                // The scan starts at index 0, the oldest entry, so the oldest
                                // match wins. For example, with entries A@1, B@2, C@3 and tag "B",
                                // flag 0 pops C@3 and keeps B@2 on top. The pop is only scheduled
                                // when true is returned.
                                it.name?.contains(tag) == true
                            }
                            ?.run {
                                fragmentManager.popBackStack(id, 0)
                                return true
                            }
                }

        return false
    }
}
