/*
 * Specialises ViewModelCreator to PlaybackVM without adding any members.
 */
package app.playback.rx

import app.eldalor.ViewModelCreator
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM

interface PlaybackVMHolder : ViewModelCreator<PlaybackVM>
