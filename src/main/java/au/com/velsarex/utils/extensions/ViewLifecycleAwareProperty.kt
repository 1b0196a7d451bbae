/*
 * Holds a value that is dropped when the fragment's view is destroyed. Each set stores the value
 * and observes the current view lifecycle, which clears it on ON_DESTROY. Set it only while a view
 * exists.
 */
package au.com.velsarex.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewLifecycleAwareProperty<T>(private val fragment: Fragment) : ReadWriteProperty<Any?, T> {
  private var value: T? = null

  /**
   * Reading before any set, or after the view was destroyed, throws a NullPointerException.
   */
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = value!!

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        this@ViewLifecycleAwareProperty.value = null
      }
    })
  }
}

fun <T> Fragment.viewLifecycleAwareProperty(): ViewLifecycleAwareProperty<T> = ViewLifecycleAwareProperty(this)
