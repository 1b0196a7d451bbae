/*
 * Orders contents by start timestamp, latest first, by swapping the arguments, so null timestamps
 * sort last.
 */
package app.panel

import app.content3.ContentPanelModel

class DescendingTimeComparator : Comparator<ContentPanelModel.Content> {
    override fun compare(o1: ContentPanelModel.Content, o2: ContentPanelModel.Content): Int {
        return compareValues(o2.startTimestamp, o1.startTimestamp)
    }
}
