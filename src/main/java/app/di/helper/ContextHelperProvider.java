/*
 * Creates a new AppFolders from the provided Context on each get() call; several other providers
 * here take a Provider of AppFolders as a dependency.
 */
package app.di.helper;

import android.content.Context;

import javax.inject.Provider;

public final class ContextHelperProvider implements Provider {
    public final Provider<Context> context;

    public ContextHelperProvider(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new AppFolders(context.get());
    }
}
