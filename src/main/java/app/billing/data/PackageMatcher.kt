package app.billing.data

import android.content.pm.ResolveInfo

/**
 * kind only distinguishes the two instances; matching always compares package names whatever its
 * value.
 */
internal class PackageMatcher private constructor(private val kind: Int) : (ResolveInfo, ResolveInfo) -> Boolean {
    fun samePackage(first: ResolveInfo, second: ResolveInfo): Boolean {
        return first.activityInfo.packageName == second.activityInfo.packageName
    }

    override fun invoke(p1: ResolveInfo, p2: ResolveInfo): Boolean {
        return samePackage(
            p1,
            p2
        )
    }
    /**
     * Both shared instances behave identically when invoked.
     */
    companion object {
        val dedupeInstance =
            PackageMatcher(0)
        val matchInstance =
            PackageMatcher(1)
    }
}
