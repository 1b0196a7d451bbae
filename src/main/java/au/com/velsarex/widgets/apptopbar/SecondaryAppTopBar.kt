/*
 * Toolbar with a back button and title text view from its own layout, styled from the
 * SecondaryAppTopBar styleable by index. Its indices differ from the primary bar: back icon 2, end
 * inset 3, start inset 4, text appearance 6. The title and navigation overrides send the Toolbar
 * API to the bound views, so the base Toolbar's own title and navigation button are not used for
 * these calls.
 */
package au.com.velsarex.widgets.apptopbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import au.com.velsarex.flash.R
import databinding.SecondaryAppTopBarBinding
import app.ui2.ResourceStrings

class SecondaryAppTopBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : Toolbar(context, attrs, 0) {

  val binding: SecondaryAppTopBarBinding

  init {
    View.inflate(context, R.layout.view_secondary_app_top_bar, this)
    binding = SecondaryAppTopBarBinding.bind(this)

    // Theme defaults come from secondaryAppTopBarStyle. Each read treats 0 or -1 as unset and
    // leaves the current value.
    context.obtainStyledAttributes(
      attrs,
      R.styleable.SecondaryAppTopBar,
      R.attr.secondaryAppTopBarStyle,
      0,
    ).also { a ->
      val background = a.getResourceId(0, 0)
      if (background != 0) {
        setBackgroundResource(background)
      }
      val menu = a.getResourceId(5, 0)
      if (menu != 0) {
        // The styled menu replaces any existing items instead of adding to them.
        getMenu()?.clear()
        inflateMenu(menu)
      }

      val backIcon = a.getResourceId(2, 0)
      if (backIcon != 0) {
        binding.backButton.setImageResource(backIcon)
      }
      val textAppearance = a.getResourceId(6, 0)
      if (textAppearance != 0) {
        // The appearance is applied only to the bound title view, not to the base Toolbar title.
        binding.titleTextView.setTextAppearance(textAppearance)
      }
      // -1 marks an unset dimension. If only one inset is given, the other keeps its current value.
      val insetStart = a.getDimensionPixelSize(4, -1)
      val insetEnd = a.getDimensionPixelSize(3, -1)
      if (insetStart != -1 || insetEnd != -1) {
        setContentInsetsRelative(if (insetStart != -1) insetStart else contentInsetStart, if (insetEnd != -1) insetEnd else contentInsetEnd)
      }
      val tth = a.getDimensionPixelSize(1, -1)
      if (tth != -1) {
        setMinimumHeight(tth)
      }
    }.recycle()
  }

  /**
   * Returns the text view's content, so text set through the base Toolbar elsewhere is not
   * reported.
   */
  override fun getTitle(): CharSequence? = binding.titleTextView.text

  /**
   * Clicks are wired to the layout's back button rather than the Toolbar navigation icon.
   */
  override fun setNavigationOnClickListener(listener: OnClickListener?) {
    binding.backButton.setOnClickListener(listener)
  }

  @Suppress("SENSELESS_COMPARISON")
  override fun setTitle(title: CharSequence?) {
    // The base Toolbar constructor can call this before binding is assigned.
    if (binding == null) return
    binding.titleTextView.text = title
  }

  /**
   * The string is resolved through ResourceStrings and written straight into the title view.
   */
  override fun setTitle(resId: Int) {
    binding.titleTextView.text = ResourceStrings.getString(context, resId)
  }
}
