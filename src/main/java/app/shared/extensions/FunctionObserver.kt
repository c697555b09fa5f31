/*
 * Adapts a plain lambda into a LiveData Observer, calling it on each change.
 */
package app.shared.extensions

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        function(t)
    }
}
