package app.data.repository;

import app.billing.data.BillingDataSource;
import app.crop.provider.FirebasePurchaseDataSource;
import app.crop.provider.FirebaseUserDataSource;
import app.repository.PurchaseProposalStore;
import app.stitch.AnalyticsTracker;
import s.c0.u_2;

/**
 * Argument order in get() must match the AccountRepositoryImpl constructor; the two Firebase
 * sources differ in type, so a swap fails to compile.
 */
public final class ComponentFactory implements w.a.a {
  public final w.a.a<FirebaseUserDataSource> inspectorProvider;

  public final w.a.a<FirebasePurchaseDataSource> dispatcherProvider;

  public final w.a.a<BillingDataSource> registryProvider;

  public final w.a.a<PurchaseProposalStore> clientProvider;

  public final w.a.a<u_2> clockProvider;

  public final w.a.a<AnalyticsTracker> loggerProvider;

  public ComponentFactory(
      w.a.a<FirebaseUserDataSource> inspectorProvider,
      w.a.a<FirebasePurchaseDataSource> dispatcherProvider,
      w.a.a<BillingDataSource> registryProvider,
      w.a.a<PurchaseProposalStore> clientProvider,
      w.a.a<u_2> clockProvider,
      w.a.a<AnalyticsTracker> loggerProvider) {
    this.inspectorProvider = inspectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.registryProvider = registryProvider;
    this.clientProvider = clientProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Every provider is resolved on each call, so each call yields a new repository with freshly
    // provided dependencies.
    return new AccountRepositoryImpl(
        inspectorProvider.get(),
        dispatcherProvider.get(),
        registryProvider.get(),
        clientProvider.get(),
        clockProvider.get(),
        loggerProvider.get());
  }
}
