/*
 * Builds a new RenderScriptScrollDetector around the Context its provider returns, once per get()
 * call.
 */
package app.di.engine;

import android.content.Context;

import javax.inject.Provider;

public final class ContextOnlyProvider implements Provider {
    public final Provider<Context> context;

    public ContextOnlyProvider(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new RenderScriptScrollDetector(context.get());
    }
}
