/*
 * Declares an empty subclass that adds no members or behaviour.
 */
package app.di5

class MediaSessionCompatBridge : android.support.v4.media.b_2()
