// Stand-in for androidx.navigation.ui.AppBarConfiguration (navigation-ui, not served here): the
// graph's start destination is its one top-level destination.
package androidx.navigation.ui

import androidx.navigation.NavGraph

class AppBarConfiguration(navGraph: NavGraph) {
    val topLevelDestinations: Set<Int> = setOf(navGraph.startDestination)
}
