package app.ui2

import android.content.Context

/**
 * Looks strings up by resource entry name; getResourceEntryName throws Resources.NotFoundException
 * for an unknown resource ID.
 */
object ResourceStrings {

    val cache = LinkedHashMap<String, String>()

    /**
     * Retrieves the string resource for the given resource ID.
     *
     * @param resourceId The resource ID.
     * @return The string.
     */
    fun getString(context: Context, resourceId: Int): String {
        // Get the key for the given resource ID.
        val key = context.resources.getResourceEntryName(resourceId)

        // Check if the string is already cached.
        var string = cache[key]

        // If the string is not cached, load it from the resources.
        if (string == null) {
            // With no entry under that name, the text comes from the context's resources for the
            // current configuration.
            string = context.getString(resourceId)
        }

        // Return the string.
        return string
    }

}
