/*
 * Runs a thread that prepares a Looper, hands the listener a Handler bound to it, then loops until
 * quit.
 */
package app.di.store

import android.os.Handler
import android.os.Looper

class LooperThread(
    private val listener: (Handler) -> Unit,
    name: String?,
    label: String
) : Thread(label) {

    override fun run() {
        Looper.prepare()

        // Created after prepare so this handler binds to this thread's looper.
        val handler = Handler()

        listener.invoke(handler)

        Looper.loop()
    }
}
