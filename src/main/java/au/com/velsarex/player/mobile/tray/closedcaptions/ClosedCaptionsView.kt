/*
 * Presents caption languages as a selectable grid and reports picks through a replaceable
 * callback. The init block inflates the layout, fails fast on missing views, sizes the grid by
 * orientation and installs an adapter whose click listener receives this view.
 * setClosedCaptionsOptionsListItems replaces the backing options and toggles the no-captions
 * message. setSelectedClosedCaptionsOption then flips selected flags in place on those same items,
 * so it only has an effect after a list has been set.
 */
package au.com.velsarex.player.mobile.tray.closedcaptions

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.Language
import app.device2.DeviceHelper
import app.text.format.ViewUtils
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import binding.TitleRecyclerBinding
import kotlin.jvm.JvmOverloads

/**
 * A view for choosing closed captions.
 */
class ClosedCaptionsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet, 0) {
    private val binding: TitleRecyclerBinding

    /**
     * Uses a hard cast, so it throws if the recycler's adapter is ever replaced by another type.
     */
    private val closedCaptionsAdapter: ClosedCaptionsAdapter
        get() = binding.recyclerView.adapter as ClosedCaptionsAdapter

    /**
     * Runs before options and optionSelectedCallback are initialized, since those properties are
     * declared below it, so this block must not read them.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_closed_captions, this, false)
        addView(view)

        val messageTextView: StmTextView = view.findViewById<StmTextView>(R.id.captions_not_available_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.captions_not_available_message)
            )
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.list_content_tray_menu_options)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_content_tray_menu_options)
            )
        val constraintLayout: ConstraintLayout = view as ConstraintLayout

        binding = TitleRecyclerBinding(recyclerView, messageTextView)

        recyclerView.itemAnimator = null
        (recyclerView.layoutManager as GridLayoutManager).spanCount =
            when (recyclerView.resources.configuration.orientation) {
                // Portrait gives a tablet 2 columns and a phone 1; landscape and any other
                // orientation give 2.
                Configuration.ORIENTATION_PORTRAIT ->
                    if (DeviceHelper.isTablet(context)) {
                        2
                    } else {
                        1
                    }

                Configuration.ORIENTATION_LANDSCAPE -> 2

                else -> 2
            }

        recyclerView.adapter = ClosedCaptionsAdapter(OptionClickListener(this))
    }

    /**
     * Options to choose.
     */
    private var options: List<ItemModel> = emptyList()

    /**
     * Set the closed captions options list items.
     */
    fun setClosedCaptionsOptionsListItems(ccOptions: List<Language>) {
        options = ccOptions.map(::ItemModel)

        // The message shows only for an empty list, but its text is set on every call either way.
        binding.titleText.visibility = if (ccOptions.isEmpty()) VISIBLE else GONE
        binding.titleText.text = ViewUtils.applyStyledSpans (
                context.getString(R.string.cc_no_captions_for_stream),
                context
            )

        closedCaptionsAdapter.submitList(options)
        closedCaptionsAdapter.notifyDataSetChanged()
    }

    /**
     * The callback of an option being selected.
     */
    private var optionSelectedCallback: (Language) -> Unit = { }

    /**
     * Set the callback for an option being selected.
     */
    @JvmName("setOptionSelectedCallback")
    fun setOnClosedCaptionsOptionSelectedCallback(callback: (Language) -> Unit) {
        optionSelectedCallback = callback
    }

    /**
     * The callback of an option being selected, as a property.
     */
    var onClosedCaptionsOptionSelectedCallback: (Language) -> Unit
        get() = optionSelectedCallback
        set(value) {
            optionSelectedCallback = value
        }

    /**
     * Set the selected option.
     */
    fun setSelectedClosedCaptionsOption(language: Language?) {

        // A null language leaves all selections unchanged.
        language?.let {

            val indexOfSelected = options.indexOfFirst { it.language == language }
            // Only the first other selected item is cleared. For example, with options A
            // (selected), B and C and language B, indexOfSelected is 1 and
            // indexOfNotLongerSelected is 0, which leaves only B selected.
            val indexOfNotLongerSelected = options.indexOfFirst { it.language != language && it.selected }

            if (indexOfSelected > -1) options[indexOfSelected].selected = true
            if (indexOfNotLongerSelected > -1) options[indexOfNotLongerSelected].selected = false

            closedCaptionsAdapter.submitList(options)
            // The same list instance is resubmitted with its items changed in place, so this full
            // refresh is what redraws the new flags.
            closedCaptionsAdapter.notifyDataSetChanged()
        }
    }
}
