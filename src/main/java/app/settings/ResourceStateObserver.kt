/*
 * Reflects a profile resource's status on the profile fragment's loading and error views. While
 * loading, the spinner shows and the error layout is hidden. For an error, an API exception with a
 * non-blank message is shown inline on the title view. Any other error fills the full error
 * layout. For this, the cause's message is used when it is not blank, otherwise a generic string.
 * Every other status hides both views.
 */
package app.settings

import android.view.View
import androidx.lifecycle.Observer
import auth.ProfileAPIException as ProfileApiException
import au.com.velsarex.flash.R
import resource.Resource
import resource.ResourceStatus

class ResourceStateObserver(
    private val myContext: ProfileFragment
) : Observer<Resource<*>> {
    override fun onChanged(t: Resource<*>) {
        when (t.status) {
            ResourceStatus.LOADING -> {
                myContext.binding.layoutLoading.visibility = View.VISIBLE
                myContext.binding.layoutError.visibility = View.GONE
            }

            ResourceStatus.ERROR -> {
                val throwable = t.error
                myContext.binding.layoutLoading.visibility = View.GONE
                // Only ProfileApiException messages count as inline errors; other throwables, or a
                // null error, go to the error layout.
                val error = if (throwable is ProfileApiException) {
                    throwable.message
                } else {
                    null
                }
                if (!error.isNullOrBlank()) {
                    myContext.binding.titleView.setError(error)
                } else {
                    // For example, a wrapped failure whose cause message is blank or missing shows
                    // error_unknown_generic.
                    val errorMessage =
                        throwable?.cause?.message?.takeUnless(String::isBlank)
                            ?: myContext.getString(R.string.error_unknown_generic)
                    myContext.binding.layoutError.errorMessage = errorMessage
                    myContext.binding.layoutError.errorButtonText = myContext.getString(R.string.profile_continue_btn)
                    myContext.binding.layoutError.visibility = View.VISIBLE
                }
            }

            else -> {
                myContext.binding.layoutLoading.visibility = View.GONE
                myContext.binding.layoutError.visibility = View.GONE
            }
        }
    }
}
