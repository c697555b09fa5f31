/*
 * Creates a new ExternalAppRepositoryImpl on each get() from a BillingDependencies value and an
 * ExternalAppDao. Both are fetched lazily, once per call, and nothing is kept between calls.
 */
package app.data.repository;

import javax.inject.Provider;

import app.billing.data.BillingDependencies;
import app.crop.db.ExternalAppDao;

public final class ListenerFactory implements Provider {
  public final Provider<BillingDependencies> handlerProvider;

  public final Provider<ExternalAppDao> observerProvider;

  public ListenerFactory(
      Provider<BillingDependencies> handlerProvider,
      Provider<ExternalAppDao> observerProvider) {
    this.handlerProvider = handlerProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public Object get() {
    return new ExternalAppRepositoryImpl(handlerProvider.get(), observerProvider.get());
  }
}
