/*
 * Supplies an AddPurchaseWorkerFactory as a WorkerFactory and forwards the user data source,
 * purchase data source and AnalyticsTracker providers unresolved, so each is fetched only when the
 * factory asks for it.
 */
package app.wire.pager;

import app.crop.provider.FirebasePurchaseDataSource;
import app.crop.provider.FirebaseUserDataSource;
import app.stitch.AnalyticsTracker;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class TripleProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseUserDataSource> source;
    public final Provider<FirebasePurchaseDataSource> pager;
    public final Provider<AnalyticsTracker> session;

    public TripleProvider(Provider<FirebaseUserDataSource> source, Provider<FirebasePurchaseDataSource> pager, Provider<AnalyticsTracker> session) {
        this.source = source;
        this.pager = pager;
        this.session = session;
    }

    @Override
    public WorkerFactory get() {
        // A new factory is built per call, while the same three providers are shared by every
        // factory this returns.
        return new AddPurchaseWorkerFactory(source, pager, session);
    }
}
