package t.a

import android.app.Application
import app.di.AppComponent
import app.di.ComponentHolder
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * App's base: the application is the root injector that activities, fragments, services and
 * receivers reach through AndroidInjection. The component is built by App.onCreate before
 * anything asks for it.
 */
abstract class b : Application(), HasAndroidInjector {
    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> =
        AppComponent.dispatchingInjector(ComponentHolder.appComponent) as AndroidInjector<Any>
}
