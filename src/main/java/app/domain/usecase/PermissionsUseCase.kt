/*
 * Reports whether the share guard is enabled, as a plain Boolean.
 */
package app.domain.usecase

import app.repository.ShareGuard

class PermissionsUseCase(private val permissionsRepository: ShareGuard) {
    operator fun invoke(): Boolean = permissionsRepository.isEnabled()
}
