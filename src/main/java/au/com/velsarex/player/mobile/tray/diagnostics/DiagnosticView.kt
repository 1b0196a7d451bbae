/*
 * Shows player diagnostic stats as a titled grid. The init block inflates the layout, throws if
 * the title or list view is missing, sets the title text and column count, and installs an empty
 * item adapter. setDiagnostics then replaces the adapter's whole list with items built from a
 * PlayerDiagnostics snapshot.
 */
package au.com.velsarex.player.mobile.tray.diagnostics

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device2.DeviceHelper
import app.diagnostics.PlayerDiagnostics
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import binding.PlayerRecyclerBinding
import kotlin.jvm.JvmOverloads
import player.diagnostics.DiagnosticItem

/**
 * Diagnostic view.
 */
class DiagnosticView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet, 0) {
    val binding: PlayerRecyclerBinding

    /**
     * This is a hard cast to the adapter installed in init, so it throws if that adapter has been
     * replaced.
     */
    private val itemAdapter: DiagnosticItemAdapter
        get() = binding.recyclerView.adapter as DiagnosticItemAdapter

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_diagnostics, this, false)
        addView(view)

        val titleTextView: StmTextView = view.findViewById<StmTextView>(R.id.diagnostic_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.diagnostic_title)
            )
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.list_diagnostics)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_diagnostics)
            )
        val linearLayout: LinearLayout = view as LinearLayout

        binding = PlayerRecyclerBinding(recyclerView, titleTextView)

        titleTextView.text = context.resources.getString(R.string.diagnostics)
        // With no item animator, repeated stat updates redraw without change animations.
        recyclerView.itemAnimator = null
        // Portrait uses 1 column; landscape uses 3 on a tablet and 2 on a phone; any other
        // orientation uses 2. The count is read only here, so it changes only when the view is
        // recreated.
        when (recyclerView.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->
                (recyclerView.layoutManager as GridLayoutManager).spanCount = 1

            Configuration.ORIENTATION_LANDSCAPE ->
                (recyclerView.layoutManager as GridLayoutManager).spanCount =
                    if (DeviceHelper.isTablet(recyclerView.context)) {
                        3
                    } else {
                        2
                    }

            else -> (recyclerView.layoutManager as GridLayoutManager).spanCount = 2
        }
        recyclerView.adapter = DiagnosticItemAdapter()
    }

    /**
     * Set the diagnostic stats.
     */
    fun setDiagnostics(diagnostics: PlayerDiagnostics) {
        val spannableStringBuilder: SpannableStringBuilder = DiagnosticItem.Factory.buffer
        // Each call builds a fresh item list from the given snapshot and submits it, so earlier
        // items are not kept.
        itemAdapter.submitList(
            DiagnosticItem.Factory.buildItems(
                diagnostics
            )
        )
    }
}
