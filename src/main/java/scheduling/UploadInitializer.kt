package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The event store and work scheduler whose active transport contexts are scheduled again (the
 * datatransport WorkInitializer keeps these private).
 */
class UploadInitializer(val eventStore: EventStore, val scheduler: WorkScheduler)
