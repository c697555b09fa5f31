/*
 * Suspend function object that calls activateExpiryIntention(true) on the given view model.
 */
package app.details

class RequestActivateExpiryCoroutine(
    private val viewModel: DetailsViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.activateExpiryIntention(true)
    }

}
