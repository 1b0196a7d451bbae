/*
 * The steps of a profile flow. Declaration order fixes each constant's ordinal.
 */
package app.profile3

enum class ProfileEditStep {
    CREATE_FIRST_PROFILE,
    ADD_NEW_PROFILE,
    EDIT_PROFILE,
    MANAGE_PROFILES,
    WHOS_WATCHING,
    DELETE_PROFILE,
    COMPLETED
}
