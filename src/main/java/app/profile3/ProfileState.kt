package app.profile3

/**
 * The profile screen's state is its edit step.
 */
typealias ProfileState = ProfileEditStep
