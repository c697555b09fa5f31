/*
 * Produces a new DiagnosticsRepositoryImpl per get() call by pulling a Context and a
 * FirebaseUserDataSource from the stored providers. Those providers are queried only inside get(),
 * never at construction.
 */
package app.data.repository;

import javax.inject.Provider;

import android.content.Context;
import app.crop.provider.FirebaseUserDataSource;

public final class ContextFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<FirebaseUserDataSource> managerProvider;

  public ContextFactory(
      Provider<Context> contextProvider, Provider<FirebaseUserDataSource> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Object get() {
    return new DiagnosticsRepositoryImpl(contextProvider.get(), managerProvider.get());
  }
}
