package app.billing.data;

import android.content.Context;

import app.stitch.AnalyticsTracker;

/**
 * Provider that builds a new BillingDataSource on every get(), pulling a fresh context and tracker
 * from the two wrapped providers each time.
 */
public final class StitchDatabaseFactory implements w.a.a {
    public final w.a.a<Context> contextProvider;
    public final w.a.a<AnalyticsTracker> helperProvider;

    public StitchDatabaseFactory(w.a.a<Context> contextProvider, w.a.a<AnalyticsTracker> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override // w.a.a
    public Object get() {
        return new BillingDataSource(this.contextProvider.get(), this.helperProvider.get());
    }
}
