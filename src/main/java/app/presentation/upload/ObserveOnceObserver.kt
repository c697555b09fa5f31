package app.presentation.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

// Passes the value on, then detaches the registered observer from the source.
private class ObserveOnceObserver<T>(
  private val source: LiveData<T>,
  private val listener: (T) -> Unit,
  private val observerRef: Ref.ObjectRef<Observer<T>?>
) : Observer<T> {

  /**
   * The listener runs before removal, and nothing is removed while observerRef is still empty.
   */
  override fun onChanged(any: T) {
    listener.invoke(any)
    observerRef.element?.let { source.removeObserver(it) }
  }
}
