package app.presentation.upload

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.stitch.AnalyticsTracker
import app.mobile.common.core.event.Event
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Base Fragment with an injected view model factory, screen logging on resume, back press handling and a lazily
 * found NavController.
 */
abstract class ViewModelFragment : DaggerFragment() {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    val navController: NavController by lazy { NavHostFragment.findNavController(this) }

    protected fun dismissNavigation() {
        // Requires an attached navigation host because navController is lazy on
        // findNavController.
        navController.popBackStack()
    }
    protected fun requireViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    protected fun <T> observeData(liveData: LiveData<Event<T>>, callback: (T) -> Unit) =
        liveData.observe(this, object : Observer<Event<T>> {
            override fun onChanged(event: Event<T>?) {
                event?.getContentOrNull()?.let(callback)
            }
        })

    /** The screens' name for [observeData]. */
    protected fun <T> observe(liveData: LiveData<Event<T>>, callback: (T) -> Unit) = observeData(liveData, callback)

    /** The gallery's name for [observeData]. */
    protected fun <T> observeEvent(liveData: LiveData<Event<T>>, callback: (T) -> Unit) = observeData(liveData, callback)

    protected fun addBackPressCallback(callback: () -> Unit) {
        // Tied to this fragment's lifecycle, so the callback stops receiving back presses when the
        // fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(callback))
    }

    /**
     * Created enabled, so it takes back presses as soon as it is added.
     */
    private class BackPressedCallback(private val callback: () -> Unit) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = callback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Subclasses that also call onStartViews in their own onStart override run it twice.
        onStartViews()
    }

    override fun onResume() {
        super.onResume()
        // Screen name is logged on every resume of this fragment.
        analytics.logScreen(requireActivity(), analyticsScreenName)
    }

    protected open fun onStartViews() {
    }

    abstract val analyticsScreenName: String
}
