package app.channeldetail.rx

import app.eldalor.ViewModelCreator
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM

/**
 * [ViewModelCreator] for the [ChannelDetailVM].
 */
interface ChannelDetailHolder : ViewModelCreator<ChannelDetailVM>
