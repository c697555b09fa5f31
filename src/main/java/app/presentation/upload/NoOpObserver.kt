/*
 * Observer of any LiveData that ignores every value it receives.
 */
package app.presentation.upload

import androidx.lifecycle.Observer

internal object NoOpObserver : Observer<Any?> {
  override fun onChanged(any: Any?) {
  }
}
