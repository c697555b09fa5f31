/*
 * Supplies a BillingDataSource built from a Context and an AnalyticsTracker, which are fetched
 * from their injected providers only when get is called.
 */
package app.billing.data;

import javax.inject.Provider;

import android.content.Context;

import app.stitch.AnalyticsTracker;

public final class StitchDatabaseFactory implements Provider<BillingDataSource> {
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsTracker> helperProvider;

    public StitchDatabaseFactory(Provider<Context> contextProvider, Provider<AnalyticsTracker> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public BillingDataSource get() {
        // Each call reads both providers again and builds a new instance, so nothing is cached
        // here.
        return new BillingDataSource(this.contextProvider.get(), this.helperProvider.get());
    }
}
