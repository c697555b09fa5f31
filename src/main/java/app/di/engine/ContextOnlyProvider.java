package app.di.engine;

import android.content.Context;

import w.a.a;

/**
 * Creates a new scroll detector on each get from the context alone.
 */
public final class ContextOnlyProvider implements a {
    public final a<Context> context;

    public ContextOnlyProvider(a<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new RenderScriptScrollDetector(context.get());
    }
}
