/*
 * A countdown panel shown before the next video, with a tile slot, an optional custom metadata
 * view and a timer text. The binding is inflated without being attached and is then added by hand.
 * The caller's metadata view is kept in a field, and updateCustomMetadataView places it again each
 * time it is set or the configuration changes, so rotation moves it into or out of the container.
 * setUpNextTimeText rebuilds the timer text from string resources on each call and lays it out by
 * device shape.
 */
package au.com.velsarex.player.mobile.playback

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import spans.SpannableTextHelper
import app.device2.DeviceHelper
import binding.UpNextBinding
import app.text.format.applyStyledSpans

class UpNextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private val binding: UpNextBinding = UpNextBinding.inflate(LayoutInflater.from(context), this, false)
    .also { addView(it.root) }

  /**
   * Kept even while detached, so a later change to tablet landscape can add it back.
   */
  private var customMetadataView: View? = null

  fun updateCustomMetadataView() {
    // Clearing first means the view is never added twice, and it is removed when the device leaves
    // tablet landscape.
    binding.metadataContainer.removeAllViews()
    // Custom metadata is only shown on tablets in landscape orientation
    if (DeviceHelper.isLandscape(context) && DeviceHelper.isTablet(context)) {
      customMetadataView?.let { metaDataView ->
        binding.metadataContainer.addView(metaDataView)
      }
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    updateCustomMetadataView()
  }

  fun setCustomMetadataView(customMetadataView: View?) {
    this.customMetadataView = customMetadataView
    updateCustomMetadataView()
  }

  fun setCustomTileView(view: View) {
    binding.tileContainer.apply {
      removeAllViews()
      addView(view)
    }
    // Re-apply the styled spans to the existing text
    binding.returnToCreditText.apply {
      // toString drops any spans already present, so the styles are applied to plain text and do
      // not stack up.
      val spanned = this.text.toString().applyStyledSpans(context)
      text = spanned
    }
  }

  fun setUpNextTimeText(timeInSeconds: Long) {
    val title = context.getString(R.string.up_next_title)
    val subtitleTemplate = context.getString(R.string.up_next_countdown)
    // The countdown template is filled with the seconds value; for example, a template with %d and
    // 10 shows 10 in its place.
    val subtitleText = String.format(subtitleTemplate, timeInSeconds)

    val builder = SpannableStringBuilder()

    // Title span
    SpannableTextHelper.appendStyledText(builder, context, title, R.style.Span_UpNextHeaderText)

    // Spacing between title and subtitle
    builder.append(if (!DeviceHelper.isTablet(context) && !DeviceHelper.isLandscape(context)) "  " else "")

    // On a tablet or in landscape, a line break and then a newline styled as spacing put a styled
    // gap between the title and the countdown.
    if (DeviceHelper.isTablet(context) || DeviceHelper.isLandscape(context)) {
      builder.append("\n")
      SpannableTextHelper.appendStyledText(builder, context, "\n", R.style.Span_Spacing)
    }

    // Subtitle span
    SpannableTextHelper.appendStyledText(builder, context, subtitleText, R.style.Span_UpNextFooterText)

    binding.timerText.text = builder
  }

  /**
   * Shows or hides the whole panel together with its back button and each of its texts.
   */
  fun setUpNextUIVisibility(isVisible: Boolean) {
    binding.root.isVisible = isVisible
    binding.upNextBackButton.isVisible = isVisible
    binding.videoTitleText.isVisible = isVisible
    binding.returnToCreditText.isVisible = isVisible
    binding.timerText.isVisible = isVisible
    binding.root.isVisible = isVisible
  }
}
