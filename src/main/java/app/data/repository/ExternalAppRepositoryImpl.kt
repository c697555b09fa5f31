/*
 * Supplies the external apps ordered by how often each was launched, combining the loader's apps
 * with usage counts stored through the DAO.
 */
package app.data.repository

import app.billing.data.BillingDependencies
import app.billing.data.ExternalAppsLoader
import app.crop.db.ExternalAppDao
import app.repository.ExternalAppRepository
import com.seldazo.stitchandshare.domain.entity.ExternalApp
import kotlinx.coroutines.withContext

class ExternalAppRepositoryImpl(
    private val dataSource: BillingDependencies,
    private val dao: ExternalAppDao,
) : ExternalAppRepository {

    override suspend fun getExternalApps(): List<ExternalApp> {
        val externalApps = withContext(dataSource.coroutinesDispatcherProvider.io, ExternalAppsLoader(dataSource))
        val applicationUsages = dao.getApplicationUsages()
        // Apps with no stored usage get count 0; order is count descending, then label ascending,
        // so counts 3, 0 "Alpha", 0 "Beta" stay in that order.
        return externalApps
            .map { externalApp ->
                externalApp.copy(
                    usageCount = applicationUsages.find { it.applicationId == externalApp.applicationId }?.usageCount
                        ?: 0
                )
            }
            .sortedWith(
                compareByDescending<ExternalApp> { it.usageCount }.then(compareBy { it.label })
            )
    }

    /**
     * Only increments the stored usage count, which moves the package up in later getExternalApps
     * results.
     */
    override suspend fun launchApp(packageName: String) {
        dao.increaseUsageCount(packageName)
    }
}
