/*
 * Three named process states, whose ordinals follow the declared order.
 */
package app.ui.overlay

enum class ProcessState {
    IDLE,
    EXECUTED,
    STARTED
}
