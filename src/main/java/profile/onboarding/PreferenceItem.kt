package profile.onboarding

/**
 * Base for adapter rows. name is what the diff callback compares; spanCount defaults to 1.
 */
sealed class PreferenceItem(open val name: String?, open val spanCount: Int = 1)
