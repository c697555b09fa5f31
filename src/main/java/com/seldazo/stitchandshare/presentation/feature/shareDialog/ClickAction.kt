/*
 * Runs one of two actions picked by an integer mode: mode 0 shakes the fragment's unselected
 * option groups, and mode 1 starts NotificationService with the fragment's context.
 */
package com.seldazo.stitchandshare.presentation.feature.shareDialog

import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService

class ClickAction(
    private val mode: Int,
    private val fragment: ShareDialogFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when (mode) {
            0 -> ShareDialogFragment.shakeUncheckedGroups(fragment)
            1 -> NotificationService.start(fragment.requireContext())
            else -> throw NullPointerException()
        }
    }
}
