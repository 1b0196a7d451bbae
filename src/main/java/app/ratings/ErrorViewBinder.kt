/*
 * Inflates the full-page error layout into a FullScreenError and builds a FullScreenErrorBinding
 * from its children, as a no-argument function that returns the binding. Lookups run in a fixed
 * order, and each must succeed before the next is tried. The id variable always holds the view
 * being checked, so a failure can name it.
 */
package app.ratings

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.Guideline
import au.com.velsarex.common.widgets.FullScreenError
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import ui.holders.FullScreenErrorBinding
import app.views.ViewFinder

internal class ErrorViewBinder(val context: Context, val parent: FullScreenError) : () -> FullScreenErrorBinding {
    override fun invoke(): ui.holders.FullScreenErrorBinding {
        // Passing parent as root attaches the inflated views to it, so every lookup below searches
        // parent's children; each call of invoke inflates another copy.
        LayoutInflater.from(context).inflate(R.layout.layout_full_page_error, parent)
        // Id of the view being looked up, reported when a required view is missing
        var id = R.id.appLogo
        val appLogo = ViewFinder.findChildViewById<ImageView>(parent, R.id.appLogo)
        if (appLogo != null) {
            id = R.id.backgroundImage
            val backgroundImage = ViewFinder.findChildViewById<ImageView>(parent, R.id.backgroundImage)
            if (backgroundImage != null) {
                id = R.id.error_button
                val errorButton = ViewFinder.findChildViewById<Button>(parent, R.id.error_button)
                if (errorButton != null) {
                    id = R.id.error_message
                    val errorMessage = ViewFinder.findChildViewById<StmTextView>(parent, R.id.error_message)
                    if (errorMessage != null) {
                        id = R.id.error_title
                        val errorTitle = ViewFinder.findChildViewById<StmTextView>(parent, R.id.error_title)
                        if (errorTitle != null) {
                            // The two edge guidelines are looked up but neither checked nor kept,
                            // so their absence does not stop the binding; only
                            // horizontal_guideline is required.
                            ViewFinder.findChildViewById<Guideline>(parent, R.id.guideline_end)
                            ViewFinder.findChildViewById<Guideline>(parent, R.id.guideline_start)
                            id = R.id.horizontal_guideline
                            if (ViewFinder.findChildViewById<Guideline>(parent, R.id.horizontal_guideline) != null) {
                                return FullScreenErrorBinding(appLogo, backgroundImage, errorButton, errorMessage, errorTitle)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returns null; for example, a missing error_message
        // leaves id at R.id.error_message, and its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }
}
