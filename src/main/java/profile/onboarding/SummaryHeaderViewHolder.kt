package profile.onboarding

import androidx.recyclerview.widget.RecyclerView
import ui.holders.TextPairHolder

/**
 * View holder for onboarding summary header
 */
internal class SummaryHeaderViewHolder(val binding: TextPairHolder) : RecyclerView.ViewHolder(binding.titleView)
