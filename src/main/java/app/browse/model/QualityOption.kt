package app.browse.model

/**
 * The quality options the user picks from are the definitions: SD, HD and UHD.
 */
typealias QualityOption = Definition
