package app.billing.data

import android.content.pm.ResolveInfo

/**
 * Two activities match when they come from the same package.
 */
internal object TextActivityMatcher : (ResolveInfo, ResolveInfo) -> Boolean {
    override fun invoke(p1: ResolveInfo, p2: ResolveInfo): Boolean {
        return p1.activityInfo.packageName == p2.activityInfo.packageName
    }
}
