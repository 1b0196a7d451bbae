/*
 * Supplies the current profile id used for personalised panel requests.
 */
package app.content3

interface ProfileProvider {
    fun getProfileId(): String
}
