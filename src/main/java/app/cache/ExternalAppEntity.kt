package app.cache

import java.util.Date

/**
 * Per-app usage record: usageCount and lastUsed together describe how often and how recently.
 */
data class ExternalAppEntity(
    val applicationId: String,
    val usageCount: Int,
    val lastUsed: Date
)
