/*
 * Lets a ViewModel observe LiveData without a lifecycle owner: each source is observed forever
 * through a wrapper recorded in observables, and onCleared removes every recorded wrapper.
 */
package app.presentation.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

open class ObservingViewModel : ViewModel() {
  protected val observables = HashMap<LiveData<*>, Observer<*>>()

  @Suppress("UNCHECKED_CAST")
  override fun onCleared() {
    observables.keys.forEach { it.removeObserver(observables[it] as Observer<Any>) }
  }

  fun <T> LiveData<T>.observeInViewModelScope(
    onChanged: (T) -> Unit
  ) {
    // Observing the same source twice overwrites its map entry, so only the latest wrapper is
    // removed in onCleared.
    LambdaObserver(onChanged).also { lambdaObserver ->
      observables[this] = lambdaObserver
      observeForever(lambdaObserver)
    }
  }

  @JvmName("observeSourceInViewModelScope")
  protected fun <T> observeInViewModelScope(source: LiveData<T>, onChanged: (T) -> Unit) = source.observeInViewModelScope(onChanged)

  private class LambdaObserver<T>(private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(any: T) {
      block.invoke(any)
    }
  }
}
