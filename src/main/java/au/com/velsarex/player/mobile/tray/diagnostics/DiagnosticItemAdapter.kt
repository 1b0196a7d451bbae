/*
 * Shows diagnostic rows in a RecyclerView fed through ListAdapter.submitList, each row a header
 * string resource beside its value text. Each holder looks up both text views once when it is
 * created, and each bind only sets their text.
 */
package au.com.velsarex.player.mobile.tray.diagnostics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import player.diagnostics.DiagnosticItem

/**
 * Lists the diagnostic rows: a header and its value.
 */
class DiagnosticItemAdapter :
    ListAdapter<DiagnosticItem, DiagnosticItemAdapter.DiagnosticViewHolder>(DiagnosticDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosticViewHolder =
        DiagnosticViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_diagnostic, parent, false)
        )

    override fun onBindViewHolder(holder: DiagnosticViewHolder, position: Int) {
        val item = getItem(position)
        // headerResourceId is a string resource id, so setText(int) loads the header text from
        // resources.
        holder.header.setText(item.headerResourceId)
        holder.value.text = item.value
    }

    class DiagnosticViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws instead of returning null, so a row layout missing either id
         * fails as soon as the holder is made.
         */
        val header: TextView = view.requireViewById<TextView>(R.id.diagnostic_header)
        val value: TextView = view.requireViewById<TextView>(R.id.diagnostic_value)
    }

    class DiagnosticDiffCallback : DiffUtil.ItemCallback<DiagnosticItem>() {
        /**
         * The header id is the row's identity, so a row whose value changes under the same header
         * is updated in place rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: DiagnosticItem, newItem: DiagnosticItem): Boolean =
            oldItem.headerResourceId == newItem.headerResourceId

        override fun areContentsTheSame(oldItem: DiagnosticItem, newItem: DiagnosticItem): Boolean =
            oldItem == newItem
    }
}
