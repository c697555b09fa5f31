package app.capture.orchestration

/**
 * States for the processing flow
 */
internal enum class ProcessingState {
    /**
     * Values name the stages the processing flow moves through until DONE.
     */
    OVERLAP_CHECK,
    FINALIZING,
    PAUSED,
    DONE
}
