/*
 * Reacts to each login Resource state by updating the fragment's views, showing an error, or
 * starting the next view-model step. Success fills the title and styled footer from a LoginUiModel
 * and wires the login button. Forbidden, Failure and Error go to the fragment's error displays:
 * Forbidden's button closes the activity and Failure's button retries. Idle starts a subscription
 * check, and a state matching no branch leaves the screen unchanged.
 */
package app.login

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import app.image.LoginUiModel
import app.image.Resource
import app.ui.TypefaceSpan2
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.network.model.LoginFooterText
import androidx.core.content.res.ResourcesCompat as FontLoader
import media.FontWeight
import image.loader.TextStyler

class LoginStateObserver(val fragment: LoginFragment) : (app.image.Resource<*>) -> kotlin.Unit {
  public override fun invoke(dataState: app.image.Resource<*>): kotlin.Unit {
    // Data-less states are compared with ==, while Success carries data and is matched by type.
    if (dataState == Resource.Empty) {
      fragment.binding.loadingIndicator.setVisibility(View.VISIBLE)
    } else if (dataState == Resource.Forbidden) {
      val title: kotlin.String = fragment.getString(R.string.error_access_denied_title)
      val msg: kotlin.String = fragment.getString(R.string.error_access_denied_msg,
          fragment.getString(R.string.app_name))
      val actionLabel: kotlin.String = fragment.getString(R.string.ok)
      fragment.showError(title, msg, actionLabel, FinishActivityAction(fragment))
    } else if (dataState == Resource.Failure) {
      val title: kotlin.String = fragment.getString(R.string.error_invalid_response)
      val actionLabel: kotlin.String = fragment.getString(R.string.retry)
      // Failure passes an empty title, so the message slot holds the invalid-response text, and
      // the button reruns loadLoginConfig.
      fragment.showError("", title, actionLabel, RetryLoginAction(fragment))
    } else if (dataState is app.image.Resource.Success<*>) {
      fragment.binding.loadingIndicator.setVisibility(View.GONE)
      fragment.binding.loginErrorLayout.setVisibility(View.GONE)
      fragment.binding.loginButton.setVisibility(View.VISIBLE)
      val data: app.image.LoginUiModel = dataState.data as app.image.LoginUiModel
      fragment.binding.titleText.setText(data.title ?:
          fragment.getString(R.string.login_title_text))
      fragment.binding.loginButton.setOnClickListener(LoginClickListener(fragment))
      val footerString: android.text.SpannableStringBuilder =
          android.text.SpannableStringBuilder()
      for (item: LoginFooterText in data.footer) {
        val font: FontWeight? = item.weight
        // MEDIUM and BOLD_ITALIC take their spans from TextStyler, and BOLD loads the bold font
        // directly. Any other weight, including null, gets the regular font.
        val typeFace: TypefaceSpan2 = when (font) {
          FontWeight.MEDIUM -> TextStyler.mediumTypefaceSpan(fragment.requireContext())
          FontWeight.BOLD -> TypefaceSpan2(FontLoader.getFont(fragment.requireContext(),
              R.font.gibson_bold)!!)
          FontWeight.BOLD_ITALIC -> TextStyler.boldItalicTypefaceSpan(fragment.requireContext())
          else -> TypefaceSpan2(FontLoader.getFont(fragment.requireContext(),
              R.font.gibson_regular)!!)
        }
        // Each segment is followed by one space; the last one is trimmed below.
        footerString.append(item.value, typeFace, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ".repeat(1))
      }
      // Example: footer items "Sign" and "in" build "Sign in " and display as "Sign in"; only the
      // one trailing space is removed.
      fragment.binding.footerText.setText(footerString.removeSuffix(" "))
      (fragment.activity as? MainActivity)?.setCastMiniViewVisible(false)
      // Clearing this owner's observers before observing again keeps repeated Success states from
      // stacking several ImageUpdateHandler instances.
      fragment.viewModel.errorMessage.removeObservers(fragment.getViewLifecycleOwner())
      fragment.viewModel.errorMessage.observe(fragment.getViewLifecycleOwner(),
          ImageUpdateHandler(fragment))
    } else if (dataState == app.image.Resource.Idle) {
      fragment.viewModel.checkSubscription(InactiveSubscriptionHandler(fragment))
    } else if (dataState == app.image.Resource.Error) {
      fragment.showInvalidResponseError()
    }
  }
}
