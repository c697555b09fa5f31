package app.billing.data;

import android.content.Context;

import app.dispatch.CoroutinesDispatcherProvider;

/**
 * Provider that builds a new BillingDependencies on every get(); nothing is cached, so each call
 * yields a separate instance.
 */
public final class ResultDatabaseFactory implements w.a.a {
    public final w.a.a<Context> contextProvider;
    public final w.a.a<CoroutinesDispatcherProvider> settingsProvider;

    public ResultDatabaseFactory(w.a.a<Context> contextProvider, w.a.a<CoroutinesDispatcherProvider> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // w.a.a
    public Object get() {
        return new BillingDependencies(this.contextProvider.get(), this.settingsProvider.get());
    }
}
