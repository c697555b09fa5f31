/*
 * Declares a single non-suspending isEnabled check returning a Boolean.
 */
package app.repository

interface ShareGuard {
    fun isEnabled(): Boolean
}
