/*
 * Names a ViewModelCreator that produces ProfileSettingsViewModel and adds no members of its own.
 */
package app.profile3

import app.eldalor.ViewModelCreator

interface ProfileSettingsViewModelFactory : ViewModelCreator<ProfileSettingsViewModel>
