package app.presentation.upload

import androidx.navigation.findNavController
import app.stitch.AnalyticsTracker
import app.mobile.android.presentation.R
import javax.inject.Inject
import s.p.o0

/**
 * Base Activity holding the injected view model factory, analytics and a lazily found NavController.
 */
abstract class NavActivity : t.a.e.a() {

    @Inject internal lateinit var viewModelFactory: o0
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Looked up lazily because the nav host view only exists after the content view is set.
     */
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }
}
