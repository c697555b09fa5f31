/*
 * Forwards a package name to the repository's launchApp and returns whatever that suspending call
 * returns.
 */
package app.domain.usecase

import app.repository.ExternalAppRepository

class ExternalAppUseCase(private val externalAppRepository: ExternalAppRepository) {
    suspend operator fun invoke(packageName: String) = externalAppRepository.launchApp(packageName)
}
