package app.presentation.upload

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.stitch.AnalyticsTracker
import app.mobile.common.core.event.Event
import javax.inject.Inject
import s.p.e0
import s.p.o0

/**
 * Base Fragment with an injected view model factory, screen logging on resume, back press handling and a lazily
 * found NavController.
 */
abstract class ViewModelFragment : t.a.e.c() {

    @Inject protected lateinit var viewModelFactory: o0
    @Inject internal lateinit var analytics: AnalyticsTracker

    private val navController: NavController by lazy { findNavController() }

    protected open fun getNavController(): NavController = navController
    protected fun dismissNavigation() {
        // Requires an attached navigation host because getNavController is lazy on
        // findNavController.
        getNavController().i()
    }
    protected fun requireViewModelFactory(): o0 = viewModelFactory

    protected fun <T> observeData(liveData: LiveData<Event<T>>, callback: (T) -> Unit) =
        liveData.observe(this, object : e0<Event<T>> {
            override fun d(event: Event<T>?) {
                event?.getContentOrNull()?.let(callback)
            }
        })

    protected fun addBackPressCallback(callback: () -> Unit) {
        // Tied to this fragment's lifecycle, so the callback stops receiving back presses when the
        // fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.a(this, BackPressedCallback(callback))
    }

    /**
     * Created enabled, so it takes back presses as soon as it is added.
     */
    private class BackPressedCallback(private val callback: () -> Unit) : s.a.b(true) {
        override fun a() = callback()
    }

    override fun L(savedInstanceState: Bundle?) {
        super.L(savedInstanceState)
    }

    override fun R() {
        super.R()
        // Subclasses that also call onStartViews in their own R override run it twice.
        onStartViews()
    }

    override fun e0() {
        super.e0()
        // Screen name is logged on every resume of this fragment.
        analytics.logScreen(requireActivity(), getAnalyticsScreenName())
    }

    protected open fun onStartViews() {
    }

    abstract fun getAnalyticsScreenName(): String
}
