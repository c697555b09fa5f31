/*
 * Positive-button handler for a Material date picker. The selected Long, a time in milliseconds,
 * is wrapped in a Date and stored in the details view model as a delete expiry intention.
 */
package app.details

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Date

internal class ExpiryDateListener(private val fragment: DetailsFragment) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) {
        with(fragment.viewModel) {
            setExpiryIntention(ExpiryIntention.Delete(selection.let { Date(it) }))
        }

    }
}
