/*
 * Holds a ShareSettings instance as its public settingsRepository property.
 */
package app.domain.usecase

import app.repository.ShareSettings

class SettingsRepositoryHolder(
    val settingsRepository: ShareSettings
)
