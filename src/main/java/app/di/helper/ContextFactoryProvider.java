/*
 * Wraps the Context from the injected provider in a new AppContextHolder each time get() is
 * called.
 */
package app.di.helper;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactoryProvider implements Provider {
    public final Provider<Context> context;

    public ContextFactoryProvider(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new AppContextHolder(context.get());
    }
}
