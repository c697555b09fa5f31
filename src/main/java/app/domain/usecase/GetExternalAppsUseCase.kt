/*
 * Suspends and returns whatever the external app repository's getExternalApps yields, unchanged.
 */
package app.domain.usecase

import app.repository.ExternalAppRepository

class GetExternalAppsUseCase(private val externalAppRepository: ExternalAppRepository) {
    suspend operator fun invoke() = externalAppRepository.getExternalApps()
}
