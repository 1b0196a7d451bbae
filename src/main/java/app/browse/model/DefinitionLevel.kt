package app.browse.model

/**
 * Represents the video definition (quality) levels.
 */
enum class DefinitionLevel {
    /**
     * Standard Definition quality.
     */
    StandardDefinition,
    
    /**
     * High Definition quality.
     */
    HighDefinition,
    
    /**
     * Ultra High Definition quality.
     */
    UltraHighDefinition
}
