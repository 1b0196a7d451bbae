package app.theme

/**
 * Each constant maps to exactly one font attribute in resolveTypeface.
 */
enum class FontWeight {
    // PRIMARY naming scheme
    PRIMARY, PRIMARY_LIGHT, PRIMARY_REGULAR, PRIMARY_SEMI_BOLD,

    // SECONDARY naming scheme
    SECONDARY
}
