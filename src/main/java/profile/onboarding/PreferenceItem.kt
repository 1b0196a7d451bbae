package profile.onboarding

/**
 * Base for adapter rows. name is what the diff callback compares; spanCount defaults to 1.
 */
open class PreferenceItem(open val name: String?, open val spanCount: Int = 1)

/**
 * A plain item is a section header: the adapter shows anything that is not a preference tile as
 * one (callers build headers and type their lists under this name).
 */
typealias SectionHeaderItem = PreferenceItem
