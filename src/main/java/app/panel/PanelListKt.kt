/*
 * Filters and rewrites lists of content panels. It hides navigation-style types when counting
 * positions, selects or drops panels by type, and stamps quality badge URLs and upsell flags onto
 * every content.
 */
package app.panel

import app.content3.ContentPanelModel
import app.content3.ContentPanelModel.PanelType
import app.quality.DisplayType

/**
 * Panel types left out when computing a panel's visible position.
 */
val hiddenPanelTypes: Set<ContentPanelModel.PanelType> = setOf(
    PanelType.TAGS,
    PanelType.NAV_MENU,
    PanelType.NAV_MENU_STICKY,
    PanelType.GENRE,
    PanelType.GENRE_STICKY,
)

fun List<ContentPanelModel>.indexOfVisible(element: ContentPanelModel): Int {
    // Counts position among non-hidden panels only, so it returns -1 when the element is absent or
    // is itself of a hidden type.
    return filter { it.type !in hiddenPanelTypes }.indexOf(element)
}

fun ArrayList<ContentPanelModel>.withoutPanelType(
    panelType: ContentPanelModel.PanelType
): ArrayList<ContentPanelModel> {
    return filterTo(ArrayList(), { it.type != panelType })
}

// Drops panels of the given type that are loaded but have no contents.
fun ArrayList<ContentPanelModel>.withoutLoadedPanelType(
    panelType: ContentPanelModel.PanelType
): ArrayList<ContentPanelModel> {
    return filterTo(ArrayList()) {
        it.type != panelType || it.shouldRefreshData || it.contents.isNotEmpty()
    }
}

fun List<ContentPanelModel>.filterByPanelType(panelType: ContentPanelModel.PanelType): ArrayList<ContentPanelModel> {
    return filterTo(ArrayList(), { it.type == panelType })
}

fun List<ContentPanelModel>.filterByPanelTypes(panelTypes: List<ContentPanelModel.PanelType>): ArrayList<ContentPanelModel> {
    return filterTo(ArrayList()) { it.type in panelTypes }
}

fun List<ContentPanelModel>.withQualityUrls(
    qualityOptionsType: DisplayType,
    uhdUrl: String,
    hdUrl: String
): ArrayList<ContentPanelModel> {
    // Panels and contents are rebuilt with copy into a new list rather than changed in place.
    return mapTo(ArrayList(size)) { panel ->
        panel.copy(
            contents = panel.contents.map { content ->
                content.copy(
                    qualityBadgeUrl = when {
                        // The UHD badge is used only when the display type is DISPLAY_UHD.
                        // Otherwise, any info text containing "HD", which includes "UHD", gets the
                        // HD badge.
                        qualityOptionsType == DisplayType.DISPLAY_UHD && content.infoText.contains("UHD") -> uhdUrl
                        content.infoText.contains("HD") -> hdUrl
                        else -> ""
                    },
                    shouldDisplayUpsell = qualityOptionsType == DisplayType.DISPLAY_UPSELL && content.resolution == "UHD"
                )
            }
        )
    }
}
