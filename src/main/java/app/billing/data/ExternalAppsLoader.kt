package app.billing.data

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.seldazo.stitchandshare.domain.entity.ExternalApp
import kotlinx.coroutines.CoroutineScope

internal class ExternalAppsLoader(
    private val dataSource: BillingDependencies
) : suspend (CoroutineScope) -> List<ExternalApp> {

    override suspend fun invoke(scope: CoroutineScope): List<ExternalApp> {
        val pm: PackageManager =
            dataSource.context.getPackageManager()
        // Apps that accept shared text are gathered first; image targets from the same package are
        // then skipped.
        val textAppsIntent = Intent("android.intent.action.SEND")
        textAppsIntent.setType("text/*")
        val textActivities: List<ResolveInfo> =
            pm.queryIntentActivities(textAppsIntent, 0)
        val pm2: PackageManager =
            dataSource.context.getPackageManager()
        val imageAppsIntent = Intent("android.intent.action.SEND")
        imageAppsIntent.setType("image/*")
        val imageActivities: List<ResolveInfo> =
            pm2.queryIntentActivities(imageAppsIntent, 0)
        val relevantActivities: MutableList<ResolveInfo> =
            java.util.ArrayList()
        relevantActivities.addAll(textActivities)
        // Only image activities whose package is not already listed are added, so each package
        // appears once.
        for (ai in imageActivities) {
            if (relevantActivities.any { PackageMatcher.matchInstance(it, ai) })
                continue
            relevantActivities.add(ai)
        }
        // Each entry records whether its package also appears among text or image share targets.
        return (relevantActivities as Iterable<ResolveInfo>).map { resolveInfo ->
            val appName = resolveInfo.activityInfo.loadLabel(dataSource.context.getPackageManager())
                .toString()
            val packageName = resolveInfo.activityInfo.packageName
            // A package found in both queries gets both flags set even though only one of its
            // activities is kept.
            val acceptsTexts = textActivities.any { TextActivityMatcher(it, resolveInfo) }
            val acceptsImage = imageActivities.any { ImageActivityMatcher(it, resolveInfo) }
            ExternalApp(
                resolveInfo = resolveInfo,
                label = appName,
                applicationId = packageName,
                acceptsText = acceptsTexts,
                acceptsImage = acceptsImage
            )
        }
    }
}
