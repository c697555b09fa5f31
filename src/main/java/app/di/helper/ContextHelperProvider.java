package app.di.helper;

import android.content.Context;

import w.a.a;

/**
 * Creates new app folders on each get from the supplied context.
 */
public final class ContextHelperProvider implements a {
    public final a<Context> context;

    public ContextHelperProvider(a<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new AppFolders(context.get());
    }
}
