package app.domain.usecase

import app.repository.EmailFetcher

/**
 * Keeps the EmailFetcher passed at construction as emailRepository; no members use it here.
 */
class CreateEmailUseCase(private val emailRepository: EmailFetcher) {
    suspend operator fun invoke(query: String) = emailRepository.fetchEmail(query)!!
}
