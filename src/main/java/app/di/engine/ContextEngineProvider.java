package app.di.engine;

import android.content.Context;

import app.di.helper.AppFolders;

import w.a.a;

/**
 * Creates a new learning store on each get from the context and app folders.
 */
public final class ContextEngineProvider implements a {
    public final a<Context> context;
    public final a<AppFolders> source;

    public ContextEngineProvider(a<Context> context, a<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new LearningStore(context.get(), source.get());
    }
}
