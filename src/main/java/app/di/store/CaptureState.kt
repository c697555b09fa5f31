package app.di.store

/** The capture state. */
enum class CaptureState {
    IDLE,
    STARTED,
    PAUSED,
    /**
     * Terminal: onResume only starts from IDLE, so no restart follows.
     */
    STOPPED
}
