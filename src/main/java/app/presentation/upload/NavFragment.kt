/*
 * Base for dialog fragments. Dagger fills the factory and analytics on attach. onResume logs the
 * screen named by analyticsScreenName, and onStart hands off to onStartViews. The observe helpers
 * tie LiveData to this fragment's lifecycle, and observeData unwraps Event content.
 */
package app.presentation.upload

import android.util.TypedValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.stitch.AnalyticsTracker
import app.mobile.common.core.event.Event
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

/**
 * Base Fragment with an injected view model factory, screen logging on resume and a lazily found NavController.
 */
abstract class NavFragment : DaggerAppCompatDialogFragment() {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    val navController: NavController by lazy { NavHostFragment.findNavController(this) }

    fun requireViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * Converts density-independent pixels and truncates toward zero. For example, 10 dp at density
     * 2.625 gives 26.25 and returns 26. It needs an attached context.
     */
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), requireContext().resources.displayMetrics).toInt()

    protected fun <T> observeData(liveData: LiveData<Event<T>>, callback: (T) -> Unit) =
        liveData.observe(this, object : Observer<Event<T>> {
            override fun onChanged(event: Event<T>?) {
                // Events whose getContentOrNull gives null never reach the callback.
                event?.getContentOrNull()?.let(callback)
            }
        })

    /**
     * The JVM name keeps this extension from clashing with the member observeData, which would
     * otherwise compile to the same signature.
     */
    @JvmName("observeDataOf")
    protected fun <T> LiveData<Event<T>>.observeData(callback: (T) -> Unit) = observeData(this, callback)

    protected fun <T> observe(liveData: LiveData<T>, callback: (T) -> Unit) =
        liveData.observe(this, Observer { callback(it) })

    override fun onResume() {
        super.onResume()
        // Every resume logs again, so coming back to the screen logs it once more.
        analytics.logScreen(requireActivity(), analyticsScreenName)
    }

    open fun onStartViews() {
    }

    abstract val analyticsScreenName: String

    override fun onStart() {
        super.onStart()
        // onStartViews runs after the superclass step in onStart; subclasses override it rather than onStart.
        onStartViews()
    }

    companion object {
        fun requireViewModelFactory(fragment: NavFragment) = fragment.requireViewModelFactory()
    }
}
