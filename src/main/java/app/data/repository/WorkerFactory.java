/*
 * Passes the current UserPropertiesStore from its provider into a new EmailRepositoryImpl on each
 * get() call.
 */
package app.data.repository;

import javax.inject.Provider;

import app.repository.UserPropertiesStore;

public final class WorkerFactory implements Provider {
  public final Provider<UserPropertiesStore> jobProvider;

  public WorkerFactory(Provider<UserPropertiesStore> jobProvider) {
    this.jobProvider = jobProvider;
  }

  @Override
  public Object get() {
    return new EmailRepositoryImpl(jobProvider.get());
  }
}
