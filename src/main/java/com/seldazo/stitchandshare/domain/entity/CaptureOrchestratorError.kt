/*
 * Lists the two error states a capture orchestration can report.
 */
package com.seldazo.stitchandshare.domain.entity

enum class CaptureOrchestratorError {
    NONE, SYSTEM_UI_VISIBLE
}
