package app.config2

import app.content3.ArrayPanelFilter
import app.content3.ContentPanelModel
import app.content3.ContentRepositoryImpl
import io.reactivex.Observable
import io.reactivex.functions.Function

// Shared Rx mapper: kind 0 and 1 invoke the wrapped function, any other kind
// resolves a list of panels through the wrapped repository and zips the results.
class ConfigFunction(val target: Any, val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // The casts are unchecked, so a wrong target or input type fails with ClassCastException
        // only when apply runs.
        return when (kind) {
            0 -> (target as (Any) -> Any)(t)
            1 -> (target as (Any) -> Any)(t)
            else -> {
                val repository = target as ContentRepositoryImpl
                val panels = t as List<ContentPanelModel>
                // Output keeps the input panel order. An empty panel list emits nothing.
                Observable.zip(
                    panels.map { panel ->
                        if (panel.shouldRefreshData) repository.resolvePanel(panel).toObservable() else Observable.just(panel)
                    },
                    ArrayPanelFilter()
                )
            }
        }
    }
}
