package app.browse.model

/**
 * Extension functions for mapping between [Definition] and [DefinitionLevel] enums.
 */

/**
 * Converts [Definition] to [DefinitionLevel].
 */
fun Definition.toDefinitionLevel(): DefinitionLevel = when (this) {
    // Each value maps to exactly one level and back, so the two conversions are inverses.
    Definition.SD -> DefinitionLevel.StandardDefinition
    Definition.HD -> DefinitionLevel.HighDefinition
    Definition.UHD -> DefinitionLevel.UltraHighDefinition
}

/**
 * Converts [DefinitionLevel] to [Definition].
 */
fun DefinitionLevel.toDefinition(): Definition = when (this) {
    // The when is exhaustive, so a new constant in either enum fails to compile until it is mapped
    // here.
    DefinitionLevel.StandardDefinition -> Definition.SD
    DefinitionLevel.HighDefinition -> Definition.HD
    DefinitionLevel.UltraHighDefinition -> Definition.UHD
}
