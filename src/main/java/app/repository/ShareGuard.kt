package app.repository

/**
 * A single flag that tells whether sharing is allowed.
 */
interface ShareGuard {
    val isEnabled: Boolean
}
