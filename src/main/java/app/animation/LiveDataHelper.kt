/*
 * Turns an Observable loader into a MediatorLiveData. fromLoader wraps the loader as a buffered
 * Flowable, and fromFlowable builds the pipeline: it pushes a loading value into a side
 * MutableLiveData on subscription, maps each item through LiveDataUpdate, turns any error into an
 * ERROR Resource, and feeds the deduplicated result into the mediator. Both LiveData sources are
 * registered on the mediator through MediatorSourceObserver, one flagged true and one false.
 * boxedType and requireNonNull are standalone helpers that the pipeline does not use.
 */
package app.animation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.toLiveData
import app.browse2.LoadingConsumer
import com.google.common.base.Strings
import com.google.common.base.VerifyException as z_2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import androidx.lifecycle.LiveData

/**
 * LiveData utility. Creates LiveData from RxJava loaders.
 * Used by ViewModels to expose data as LiveData.
 */
object LiveDataHelper {

    /**
     * Creates a MediatorLiveData from an Observable loader.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromLoader(function: () -> Observable<*>): MediatorLiveData<T> {
        // BUFFER keeps every item the Observable emits while downstream is slow, so none are
        // dropped.
        return fromFlowable(FlowableLoader(function as () -> Observable<Any>, BackpressureStrategy.BUFFER) as () -> Flowable<Any>)
    }

    /**
     * Creates a MediatorLiveData from a Flowable.
     */
    private fun <T> fromFlowable(
        loadFunction: () -> Flowable<Any>
    ): MediatorLiveData<T> {
        val mediator = MediatorLiveData<T>()
        val sourceLiveData = MutableLiveData<T>()

        // The loading source is registered before the stream exists, so the value that
        // doOnSubscribe writes into it has somewhere to go.
        mediator.addSource(sourceLiveData, MediatorSourceObserver(sourceLiveData, mediator, true))

        val flowable = loadFunction.invoke()
        // The loading consumer runs only when the stream is subscribed, which toLiveData does once
        // the LiveData gains an active observer.
        val withLoading = flowable.doOnSubscribe(LoadingConsumer(sourceLiveData, 2))
        val mapped = withLoading.map(LiveDataUpdate<Any>())
        // After an error, onErrorReturn emits one ERROR resource carrying the Throwable and then
        // completes, so no later items arrive.
        val errorMapper = mapped.onErrorReturn(ErrorToResourceMapper())

        val rxLiveData = errorMapper.toLiveData() as LiveData<T>

        // Values equal to the previous one are dropped, so the mediator does not re-emit identical
        // data.
        val finalLiveData = rxLiveData.distinctUntilChanged()
        mediator.addSource(finalLiveData, MediatorSourceObserver(finalLiveData, mediator, false))

        return mediator
    }

    /**
     * Returns the wrapper class for a primitive class, or the class itself.
     */
    fun boxedType(dataClass: Class<*>): Class<*> {
        // For example, int.class maps to Integer.class and void maps to Void.class, while a class
        // that is not primitive, such as String.class, comes back unchanged.
        return when (dataClass) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Void.TYPE -> Void::class.java
            else -> dataClass
        }
    }

    /**
     * Throws if the value is null.
     */
    fun requireNonNull(value: Any?) {
        val args = arrayOfNulls<Any>(0)
        // A non-null value returns with no effect, while null throws a VerifyException whose
        // message is "expected a non-null reference".
        if (value == null) {
            throw z_2(Strings.lenientFormat("expected a non-null reference", *args))
        }
    }
}
