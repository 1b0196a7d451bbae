/*
 * Lists the two item kinds, PROFILE and AVATAR.
 */
package app.profile3

enum class ProfileItemType {
    PROFILE,
    AVATAR
}
