/*
 * Preference-screen counterpart of the injected bases that declares the factory and analytics
 * fields itself. It calls d_2.a on itself before the superclass attach and, as a
 * HasAndroidInjector, exposes its dispatching injector to child fragments.
 */
package com.seldazo.stitchandshare.presentation.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import app.main.presentation.tools.analytics.Analytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun onAttach(context: Context) {
        d.e.a.c.e0.d_2.a(this)
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = androidInjector as AndroidInjector<Any>

    override fun y() {
        super.y()
    }
}
