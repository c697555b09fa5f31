/*
 * Constructs a new LearningStore on each get() call from a Context and an AppFolders, both fetched
 * from their providers only when get() runs.
 */
package app.di.engine;

import android.content.Context;

import app.di.helper.AppFolders;

import javax.inject.Provider;

public final class ContextEngineProvider implements Provider {
    public final Provider<Context> context;
    public final Provider<AppFolders> source;

    public ContextEngineProvider(Provider<Context> context, Provider<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new LearningStore(context.get(), source.get());
    }
}
