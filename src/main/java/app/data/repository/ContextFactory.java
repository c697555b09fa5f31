package app.data.repository;

import android.content.Context;
import app.crop.provider.FirebaseUserDataSource;

/**
 * Builds DiagnosticsRepositoryImpl from an Android Context and the user data source, in that
 * order.
 */
public final class ContextFactory implements w.a.a {
  public final w.a.a<Context> contextProvider;

  public final w.a.a<FirebaseUserDataSource> managerProvider;

  public ContextFactory(
      w.a.a<Context> contextProvider, w.a.a<FirebaseUserDataSource> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Object get() {
    return new DiagnosticsRepositoryImpl(contextProvider.get(), managerProvider.get());
  }
}
