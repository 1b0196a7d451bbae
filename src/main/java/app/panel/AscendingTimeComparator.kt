/*
 * Orders contents by start timestamp, earliest first; compareValues puts a null timestamp before
 * any set one.
 */
package app.panel

import app.content3.ContentPanelModel

class AscendingTimeComparator : Comparator<ContentPanelModel.Content> {
    override fun compare(o1: ContentPanelModel.Content, o2: ContentPanelModel.Content): Int {
        return compareValues(o1.startTimestamp, o2.startTimestamp)
    }
}
