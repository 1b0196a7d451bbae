/*
 * A dark overlay that asks whether the viewer is still watching, filled in from a
 * StillWatchingStatus. The init block inflates the layout, binds it and sets the background. It
 * shows the icon only in landscape or on tablets, and onConfigurationChanged applies that rule
 * again after rotation. setStillWatching sets visibility, focus, texts and the icon image.
 * setOnContinueListener connects the button to the caller's callback.
 */
package au.com.velsarex.player.mobile.playback

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import androidx.core.content.ContextCompat as ColorResolver
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat as FontResolver
import app.device2.DeviceHelper
import com.bumptech.glide.request.RequestOptions as Options
import app.player.playback2.StillWatchingStatus
import binding.ButtonBinding

class StillWatchingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  var binding: ButtonBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.view_still_watching, this)
    // bind works on this view because inflate above attached the layout's children directly to it,
    // so inflating must come first.
    binding = ButtonBinding.bind(this)

    setBackgroundColor(ColorResolver.getColor(context, R.color.black_90))
    binding.imageView.isVisible = DeviceHelper.isLandscape(context) || DeviceHelper.isTablet(context)
    // Consume clicks so they don't reach the views underneath
    isClickable = true
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    binding.imageView.isVisible = DeviceHelper.isLandscape(context) || DeviceHelper.isTablet(context)
  }

  fun setOnContinueListener(onContinueListener: () -> Unit) {
    binding.button.setOnClickListener { onContinueListener() }
  }

  fun setStillWatching(stillWatching: StillWatchingStatus) {
    // Visibility is set first and then read back, so the button takes focus only when the prompt
    // is shown.
    isVisible = stillWatching.showStillWatching
    if (isVisible) {
      binding.button.requestFocus()
    }

    binding.titleText.setText(stillWatching.message)
    binding.button.text = stillWatching.buttonText
    binding.button.typeface = FontResolver.getFont(context, R.font.gibson_regular)

    // The power drawable is a placeholder while iconUrl loads; the load runs on every call, even
    // when the prompt is hidden.
    Glide.with(context)
      .load(stillWatching.iconUrl)
      .apply(Options().placeholder(R.drawable.ic131_power))
      .into(binding.imageView)
  }
}
