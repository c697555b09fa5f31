package app.presentation.upload

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import app.stitch.AnalyticsTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base Fragment that injects its members on attach and finds its NavController lazily.
 */
abstract class InjectableFragment : PreferenceFragmentCompat(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    val navController by lazy { NavHostFragment.findNavController(this) }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so injected fields are set before any superclass
        // attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        // onInitInjection runs after the superclass step in onStart, when injected members are already
        // set.
        onInitInjection()
    }

    /**
     * Supplies the injector used for child fragments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = androidInjector as AndroidInjector<Any>

    open fun onInitInjection() {
    }
}
