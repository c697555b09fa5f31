/*
 * Base for injected dialog fragments: subclasses supply screenName and receive a view-model
 * factory and analytics from Dagger. A reports screenName to analytics, and y calls the setupViews
 * hook. Resource LiveData is observed through observeData, which filters each value with
 * getContentIfNotHandled.
 */
package com.seldazo.stitchandshare.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.main.domain.common.event.Resource
import app.main.presentation.tools.analytics.Analytics
import dagger.android.support.DaggerDialogFragment
import j.b.k.t
import javax.inject.Inject

abstract class BaseDialogFragment : DaggerDialogFragment() {
    abstract val screenName: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Resolved once, on first access, then reused for the life of this fragment.
     */
    val navController: NavController by lazy { t.a(this) }

    override fun A() {
        super.A()
        // requireActivity throws if the fragment is not attached to an activity at this point.
        analytics.setCurrentScreen(requireActivity(), screenName)
    }

    override fun y() {
        super.y()
        setupViews()
    }

    open fun setupViews() {}

    fun <T> observeData(
        data: LiveData<Resource<T>>,
        block: (T) -> Unit
    ) {
        // Observation is bound to this fragment's lifecycle, so the observer is dropped
        // automatically once the fragment is destroyed.
        data.observe(this, DialogLiveDataObserver(block))
    }

    class DialogLiveDataObserver<T>(
        private val block: (T) -> Unit
    ) : Observer<Resource<T>> {

        // Only content that has not been handled yet reaches the block
        override fun onChanged(it: Resource<T>?) {
            it?.getContentIfNotHandled()?.let(block)
        }
    }
}
