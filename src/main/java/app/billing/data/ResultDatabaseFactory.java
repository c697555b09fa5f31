/*
 * Supplies a BillingDependencies built from a Context and a CoroutinesDispatcherProvider, which
 * are fetched from their injected providers only when get is called.
 */
package app.billing.data;

import javax.inject.Provider;

import android.content.Context;

import app.dispatch.CoroutinesDispatcherProvider;

public final class ResultDatabaseFactory implements Provider<BillingDependencies> {
    public final Provider<Context> contextProvider;
    public final Provider<CoroutinesDispatcherProvider> settingsProvider;

    public ResultDatabaseFactory(Provider<Context> contextProvider, Provider<CoroutinesDispatcherProvider> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public BillingDependencies get() {
        // Each call reads both providers again and builds a new instance, so nothing is cached
        // here and repeated calls give distinct objects.
        return new BillingDependencies(this.contextProvider.get(), this.settingsProvider.get());
    }
}
