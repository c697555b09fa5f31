/*
 * Turns dates, credit requirements, reupload requests and tag states into display strings, colours
 * and resource ids, and pushes a toggle's state into an upload view model. Null dates and null or
 * zero credit counts yield an empty string. A null tag state maps to the empty-string resource,
 * and a null worker state to zero progress. A null or non-show reupload request yields the literal
 * "Invalid state".
 */
package app.capture.util

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.core.content.ContextCompat
import app.presentation.R
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import java.text.SimpleDateFormat
import java.util.Date

/**
 * SimpleDateFormat instances are not thread-safe, so these shared top-level formats suit calls
 * from a single thread only; both use the default locale.
 */
val dateTimeFormat = SimpleDateFormat("d MMMM yyyy \u00b7 HH:mm")
val dateFormat = SimpleDateFormat("d MMMM")

fun formatDate(date: Date?) =
    if (date == null) "" else dateFormat.format(date)

fun formatDateTime(date: Date?) =
    if (date == null) "" else dateTimeFormat.format(date)

/**
 * Basic accounts get the premium-required text whatever the count. All other accounts, including
 * null, get the plural string with the count filled in, e.g. 3 picks the plural form for 3 and
 * shows 3.
 */
fun creditsRequiredMessage(context: Context, account: Account?, requiredCredits: Int?) =
    if (requiredCredits == null || requiredCredits == 0) ""
    else {
        if (account is Account.Basic) {
            context.resources.getString(R.string.share_premium_required)
        } else {
            context.resources.getQuantityString(R.plurals.share_credits_required, requiredCredits, requiredCredits)
        }
    }

/**
 * Uses the error colour only when required minus available is positive, and non-Credit accounts
 * count as 0 available. For example, 5 required against a Credit account holding 3 gives 2, which
 * is an error, while 0 or null required is never an error.
 */
fun getCreditColor(context: Context, account: Account?, requiredCredits: Int?) =
    ContextCompat.getColor(
        context,
        if ((requiredCredits ?: 0) - ((account as? Account.Credit)?.availableCredits ?: 0) > 0) R.color.color_error
        else R.color.color_non_error
    )

/**
 * Picks one of four texts from whether any requester name is known and whether the count is one.
 * The shown name is the last in the list, and the number is count minus one: count 3 with names
 * gives the last name and 2. A count of 0 or below falls back to the single text.
 */
fun reuploadRequestMessage(context: Context, reuploadRequest: ReuploadRequest?) =
    when (reuploadRequest) {
        is ReuploadRequest.ShowReuploadRequest -> {
            if (reuploadRequest.requesters.isEmpty() && reuploadRequest.requestCount == 1) {
                context.resources.getString(R.string.reupload_request_single)
            } else if (reuploadRequest.requesters.isNotEmpty() && reuploadRequest.requestCount == 1) {
                context.resources.getString(
                    R.string.reupload_request_single_with_name,
                    reuploadRequest.requesters.last()
                )
            } else if (reuploadRequest.requesters.isEmpty() && reuploadRequest.requestCount > 1) {
                context.resources.getString(
                    R.string.reupload_request_multiple,
                    reuploadRequest.requestCount - 1
                )
            } else if (reuploadRequest.requesters.isNotEmpty() && reuploadRequest.requestCount > 1) {
                context.resources.getString(
                    R.string.reupload_request_multiple_with_name,
                    reuploadRequest.requesters.last(),
                    reuploadRequest.requestCount - 1
                )
            } else {
                context.resources.getString(R.string.reupload_request_single)
            }
        }
        else -> "Invalid state"
    }

fun getTagStatusString(state: TagState?) =
    when (state) {
        // ENQUEUED and TO_BE_UPLOADED share one label.
        TagState.ENQUEUED -> R.string.stitched_screenshot_info_tag_status_to_be_uploaded
        TagState.TO_BE_UPLOADED -> R.string.stitched_screenshot_info_tag_status_to_be_uploaded
        TagState.UPLOADING -> R.string.stitched_screenshot_info_tag_status_uploading
        TagState.ACTIVE -> R.string.stitched_screenshot_info_tag_status_active
        TagState.TO_BE_DELETED -> R.string.stitched_screenshot_info_tag_status_to_be_deleted
        TagState.DELETED -> R.string.stitched_screenshot_info_tag_status_deleted
        TagState.FAILED -> R.string.stitched_screenshot_info_tag_status_failed
        else -> R.string.empty_string
    }

/**
 * Only an in-progress worker reports its progress; every other state, and null, gives 0.
 */
fun getTagProgress(state: TagWorkerState?) =
    if (state is TagWorkerState.InProgress) state.progress else 0

/**
 * Checkable is tested first, so a CheckBox or Switch, which are also Buttons, passes its real
 * state. A plain Button always sets keep-forever to true, and any other view is ignored.
 */
fun bindCheckedState(view: View, viewModel: BaseUploadStitchedScreenshotViewModel) {
    if (view is Checkable) viewModel.setKeepForever(view.isChecked)
    else if (view is Button) viewModel.setKeepForever(true)
}
