/*
 * Base screen that puts a ChannelId touch listener on its root view before the superclass's
 * onViewCreated runs.
 */
package analytics.youbora

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

abstract class BaseClickableFragment : TaggedScreen() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.setOnTouchListener(ChannelId())
    super.onViewCreated(view, savedInstanceState)
  }
}
