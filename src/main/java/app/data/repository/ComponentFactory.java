/*
 * Assembles a new AccountRepositoryImpl each time get() runs. The constructor only keeps six
 * providers, and none is resolved until get(). Because Provider is used raw, get() is typed Object
 * and callers must cast the result.
 */
package app.data.repository;

import javax.inject.Provider;

import app.billing.data.BillingDataSource;
import app.crop.provider.FirebasePurchaseDataSource;
import app.crop.provider.FirebaseUserDataSource;
import app.repository.PurchaseProposalStore;
import app.stitch.AnalyticsTracker;
import androidx.work.WorkManager;

public final class ComponentFactory implements Provider {
  public final Provider<FirebaseUserDataSource> inspectorProvider;

  public final Provider<FirebasePurchaseDataSource> dispatcherProvider;

  public final Provider<BillingDataSource> registryProvider;

  public final Provider<PurchaseProposalStore> clientProvider;

  public final Provider<WorkManager> clockProvider;

  public final Provider<AnalyticsTracker> loggerProvider;

  public ComponentFactory(
      Provider<FirebaseUserDataSource> inspectorProvider,
      Provider<FirebasePurchaseDataSource> dispatcherProvider,
      Provider<BillingDataSource> registryProvider,
      Provider<PurchaseProposalStore> clientProvider,
      Provider<WorkManager> clockProvider,
      Provider<AnalyticsTracker> loggerProvider) {
    this.inspectorProvider = inspectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.registryProvider = registryProvider;
    this.clientProvider = clientProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Providers are queried left to right. If one throws, the later ones are never asked and no
    // repository is built. A null provider given to the constructor fails here with a
    // NullPointerException rather than at construction.
    return new AccountRepositoryImpl(
        inspectorProvider.get(),
        dispatcherProvider.get(),
        registryProvider.get(),
        clientProvider.get(),
        clockProvider.get(),
        loggerProvider.get());
  }
}
