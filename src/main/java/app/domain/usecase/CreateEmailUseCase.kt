/*
 * Fetches the Email that the repository returns for the given query string.
 */
package app.domain.usecase

import app.repository.EmailFetcher
import com.seldazo.stitchandshare.domain.entity.Email

class CreateEmailUseCase(private val emailRepository: EmailFetcher) {
    /**
     * The !! throws a NullPointerException whenever the fetcher returns null.
     */
    suspend operator fun invoke(query: String): Email = emailRepository.fetchEmail(query)!!
}
