package app.shared.extensions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty [FlowCollector], passed as the owner of an AbortFlowException.
 */
object NoOpFlowCollector : FlowCollector<Any?> {

    /**
     * Does nothing, since it only serves as the exception's owner.
     */
    override suspend fun emit(value: Any?) {

    }
}
