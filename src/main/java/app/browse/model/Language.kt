package app.browse.model

/**
 * The closed-caption languages a user can pick.
 */
enum class Language {
    OFF,
    ENGLISH
}
