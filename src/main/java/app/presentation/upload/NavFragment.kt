package app.presentation.upload

import android.util.TypedValue
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.stitch.AnalyticsTracker
import app.mobile.common.core.event.Event
import javax.inject.Inject
import s.p.e0
import s.p.o0

/**
 * Base Fragment with an injected view model factory, screen logging on resume and a lazily found NavController.
 */
abstract class NavFragment : t.a.e.b() {

    @Inject internal lateinit var viewModelFactory: o0
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so the first use must come after the fragment is attached to a navigation host.
     */
    private val navController: NavController by lazy { findNavController() }

    protected fun navController() = navController

    /**
     * Converts dp using the current display density, truncating; e.g. 16 at density 2.625 gives
     * 42. Needs an attached context.
     */
    protected fun Int.dpToPx(): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), requireContext().resources.displayMetrics).toInt()

    protected fun <T> observeData(liveData: LiveData<Event<T>>, callback: (T) -> Unit) =
        liveData.observe(this, object : e0<Event<T>> {
            override fun d(event: Event<T>?) {
                // Content that getContentOrNull returns as null is dropped without calling the
                // callback.
                event?.getContentOrNull()?.let(callback)
            }
        })

    override fun e0() {
        super.e0()
        // Logged on every resume, so returning to the screen logs it again.
        analytics.logScreen(requireActivity(), getAnalyticsScreenName())
    }

    open fun onStartViews() {
    }

    abstract fun getAnalyticsScreenName(): String

    override fun R() {
        super.R()
        // onStartViews runs after the superclass step in R; subclasses override it rather than R.
        onStartViews()
    }
}
