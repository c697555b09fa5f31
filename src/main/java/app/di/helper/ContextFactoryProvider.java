package app.di.helper;

import android.content.Context;

import w.a.a;

/**
 * Creates a new context holder on each get, so instances are never shared.
 */
public final class ContextFactoryProvider implements a {
    public final a<Context> context;

    public ContextFactoryProvider(a<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new AppContextHolder(context.get());
    }
}
