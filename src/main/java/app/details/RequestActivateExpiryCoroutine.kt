package app.details

/**
 * Callable wrapper that asks the details view model to activate expiry; each call passes true.
 */
class RequestActivateExpiryCoroutine(
    private val viewModel: DetailsViewModel
) {

    suspend operator fun invoke() {
        viewModel.activateExpiryIntention(true)
    }

}
