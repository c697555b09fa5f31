package app.capture.orchestration

/**
 * Scroll match quality categories
 */
internal enum class MatchQuality {
    /**
     * Ordered from no movement to the worst overlap, matching the evaluator's outcomes.
     */
    EXACT_MATCH,
    TOO_MUCH,
    GOOD,
    TOO_LITTLE
}
