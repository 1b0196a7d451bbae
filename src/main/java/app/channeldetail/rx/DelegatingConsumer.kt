package app.channeldetail.rx

import io.reactivex.functions.Consumer as f_2

/**
 * Simple Consumer redirecting its input into the provided action
 */
class DelegatingConsumer(
    private val action: ErrorReporter
) : f_2<Throwable> {

    override fun accept(item: Throwable) {
        // Every error is passed to the reporter; none is rethrown here.
        action.invoke(item)
    }
}
