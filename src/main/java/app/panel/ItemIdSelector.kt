/*
 * Function object that maps a panel to its id, usable as a transform.
 */
package app.panel

import app.content3.ContentPanelModel

internal object ItemIdSelector : (ContentPanelModel) -> String {
    override fun invoke(content: ContentPanelModel): String = content.id
}
