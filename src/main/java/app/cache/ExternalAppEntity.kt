/*
 * Read-only record of how often an external application id was used, and when it was last used.
 */
package app.cache

import java.util.Date

data class ExternalAppEntity(
    @JvmField
    val applicationId: String,
    @JvmField
    val usageCount: Int,
    @JvmField
    val lastUsed: Date
)
