package com.seldazo.shared.extensions

import java.util.concurrent.CancellationException

import p.a.k2.d_2

/**
 * Thrown to stop collecting a flow once no more elements are needed; it carries no stack trace.
 */
class AbortFlowException(owner: d_2<*>) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Returning this instead of capturing the stack keeps the abort cheap, since it is a normal
     * control-flow signal.
     */
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
