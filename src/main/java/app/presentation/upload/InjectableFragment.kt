package app.presentation.upload

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.stitch.AnalyticsTracker
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import s.p.o0

/**
 * Base Fragment that injects its members on attach and finds its NavController lazily.
 */
abstract class InjectableFragment : s.t.f(), t.a.d_2 {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    @Inject internal lateinit var viewModelFactory: o0
    @Inject internal lateinit var analytics: AnalyticsTracker

    val navController by lazy { findNavController() }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so injected fields are set before any superclass
        // attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun R() {
        super.R()
        // onInitInjection runs after the superclass step in R, when injected members are already
        // set.
        onInitInjection()
    }

    /**
     * Supplies the injector used for child fragments.
     */
    override fun e() = androidInjector

    open fun onInitInjection() {
    }
}
