/*
 * Selects the analytics URL from a metadata model's config section.
 */
package app.config2

import au.com.velsarex.domain.metadata.MetadataModel

class MetadataVersionSelector : (MetadataModel) -> String by { it.config.analyticsUrl }
