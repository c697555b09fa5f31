package app.wire.pager;

import app.crop.provider.FirebasePurchaseDataSource;
import app.crop.provider.FirebaseUserDataSource;
import app.stitch.AnalyticsTracker;

import w.a.a;

/**
 * Supplies a purchase worker factory and passes its three providers unresolved.
 */
public final class TripleProvider implements a {
    public final a<FirebaseUserDataSource> source;
    public final a<FirebasePurchaseDataSource> pager;
    public final a<AnalyticsTracker> session;

    public TripleProvider(a<FirebaseUserDataSource> source, a<FirebasePurchaseDataSource> pager, a<AnalyticsTracker> session) {
        this.source = source;
        this.pager = pager;
        this.session = session;
    }

    @Override
    public Object get() {
        // Nothing is resolved here; the factory decides when each dependency is created.
        return new AddPurchaseWorkerFactory(source, pager, session);
    }
}
