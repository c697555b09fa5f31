@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.helper

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.BindingAdapters

/**
 * Continuation of the suspend function getOrRetryOnPermissionDenied.
 */
internal class PermissionRetryContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
	/**
	 * Result the continuation was resumed with.
	 */
	var result: Result<Any?> = Result.success(null)
	/**
	 * State of the suspend execution.
	 */
	var label = 0
	/**
	 * Values kept across suspension points.
	 */
	var p0: Any? = null
	var p1: Any? = null
	var p2: Int = 0
	var p3: Long = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Sets the sign bit of label so the state machine knows it is resuming rather than
		// starting a fresh call.
		label = label or Integer.MIN_VALUE
		// The placeholder arguments are ignored on resume; saved state is read back from this
		// continuation.
		return BindingAdapters.getOrRetryOnPermissionDenied(null, 0, 0L, this)
	}
}
