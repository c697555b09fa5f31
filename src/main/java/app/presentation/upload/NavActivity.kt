package app.presentation.upload

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.stitch.AnalyticsTracker
import app.mobile.android.presentation.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Base Activity holding the injected view model factory, analytics and a lazily found NavController.
 */
abstract class NavActivity : DaggerAppCompatActivity() {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Looked up lazily because the nav host view only exists after the content view is set.
     */
    val navController: NavController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }
}
