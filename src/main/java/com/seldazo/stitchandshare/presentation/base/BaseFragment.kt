/*
 * Base for injected screens that parallels the dialog base. A reports screenName to analytics, and
 * y calls the onResumed hook. Subclasses can observe Resource LiveData, call e through a lazily
 * resolved controller and intercept back presses.
 */
package com.seldazo.stitchandshare.presentation.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.main.domain.common.event.Resource
import app.main.presentation.tools.analytics.Analytics
import dagger.android.support.DaggerFragment
import j.b.k.t
import javax.inject.Inject

abstract class BaseFragment : DaggerFragment() {
    abstract val screenName: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    val navController: NavController by lazy { t.a(this) }

    override fun A() {
        super.A()
        analytics.setCurrentScreen(requireActivity(), screenName)
    }

    override fun y() {
        super.y()
        // Subclasses override onResumed instead of y; the default does nothing.
        onResumed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun onResumed() {

    }

    fun navigateUp() {
        navController.e()
    }

    fun <T> observeData(
        data: LiveData<Resource<T>>,
        block: (T) -> Unit
    ) {
        data.observe(this, FragmentLiveDataObserver(block))
    }

    class FragmentLiveDataObserver<T>(
        private val block: (T) -> Unit
    ) : Observer<Resource<T>> {

        override fun onChanged(it: Resource<T>?) {
            // Nothing happens for a null Resource or for one where getContentIfNotHandled returns
            // null.
            it?.getContentIfNotHandled()?.let(block)
        }
    }

    fun addBackPressedAction(action: () -> Unit) {
        val activity: ComponentActivity = requireActivity()
        // The enabled callback counts only while this fragment is at least started and is dropped
        // when it is destroyed. While it is active it replaces the default back handling, so
        // action must navigate itself if that is wanted.
        activity.onBackPressedDispatcher.addCallback(this, BackPressCallback(action, true))
    }

    class BackPressCallback(
        private val action: () -> Unit,
        enabled: Boolean
    ) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = action()
    }
}
