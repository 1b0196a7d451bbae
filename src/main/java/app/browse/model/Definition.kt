package app.browse.model

/**
 * Short form of DefinitionLevel; DefinitionMappers converts between the two one to one.
 */
enum class Definition {
    SD, // Standard Definition
    HD, // High Definition
    UHD // Ultra-High Definition
}
