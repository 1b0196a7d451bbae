/*
 * Lists four audio format values: three named formats plus Unset.
 */
package app.browse.model

enum class AudioFormat {
    Standard,
    DolbyDigital,
    DolbyDigitalPlus,
    Unset
}
