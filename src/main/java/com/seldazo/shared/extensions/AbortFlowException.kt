package com.seldazo.shared.extensions

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

/**
 * Thrown to stop collecting a flow once no more elements are needed; it carries no stack trace.
 */
class AbortFlowException(owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Returning this instead of capturing the stack keeps the abort cheap, since it is a normal
     * control-flow signal.
     */
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
