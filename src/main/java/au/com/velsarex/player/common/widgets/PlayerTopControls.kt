/*
 * Inflates the player's top bar (back button, title, cast and audio-settings controls) into this
 * ConstraintLayout and sets it up from arguments. bindControls sets the title and each control's
 * visibility, and it always hides the cast button and its divider. It hands the audio-settings
 * button's look to updateAudioSettingsButton. That method can also be called alone, because it
 * reads the orientation again on every call.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmButton
import image.loader.styledText
import app.device2.DeviceHelper
import jc.PlayerTopControlsBinding

class PlayerTopControls @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  /**
   * Inflated and attached to this layout during construction, so the lazy accessors below can be
   * used as soon as the view exists.
   */
  val binding: PlayerTopControlsBinding =
    PlayerTopControlsBinding.inflate(LayoutInflater.from(context), this, true)

  val backButton: BackButton by lazy { binding.exoBackBtn }

  val titleTextView: TextView by lazy { binding.videoTitleTextView }

  val settingsButton: StmButton by lazy { binding.exoAudioSettings }

  fun bindControls(
    title: String = "",
    showBack: Boolean = false,
    showAudioSettings: Boolean = false,
    withLabel: Boolean = true
  ) {
    // Runs before the visibility changes, so the button's icon and label are set even when it is
    // about to be hidden.
    updateAudioSettingsButton(withLabel)
    binding.apply {
      videoTitleTextView.styledText = title
      exoBackBtn.isVisible = showBack
      exoCastButton.isVisible = false
      exoCastSettingsDivider.isVisible = false
      exoAudioSettings.isVisible = showAudioSettings
    }
  }

  /**
   * A label appears only in landscape with withLabel true; in portrait withLabel has no effect.
   * For example, isLandscape false with withLabel true gives empty text and only the trailing
   * icon.
   */
  fun updateAudioSettingsButton(withLabel: Boolean) {
    binding.exoAudioSettings.apply {
      // With a label the icon sits at the start, otherwise at the end
      text = if (DeviceHelper.isLandscape(context) && withLabel) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic220_audio_settings_default, 0, 0, 0)
        context.getString(R.string.cd_audio_settings)
      } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic220_audio_settings_default, 0)
        ""
      }
    }
  }
}
