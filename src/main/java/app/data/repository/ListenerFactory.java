package app.data.repository;

import app.billing.data.BillingDependencies;
import app.crop.db.ExternalAppDao;

/**
 * Passes billing dependencies first and the external app DAO second, matching the
 * ExternalAppRepositoryImpl constructor.
 */
public final class ListenerFactory implements w.a.a {
  public final w.a.a<BillingDependencies> handlerProvider;

  public final w.a.a<ExternalAppDao> observerProvider;

  public ListenerFactory(
      w.a.a<BillingDependencies> handlerProvider,
      w.a.a<ExternalAppDao> observerProvider) {
    this.handlerProvider = handlerProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public Object get() {
    return new ExternalAppRepositoryImpl(handlerProvider.get(), observerProvider.get());
  }
}
