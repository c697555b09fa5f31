package app.data.repository;

import app.repository.UserPropertiesStore;

/**
 * Each get() returns a new EmailRepositoryImpl over the provided user properties store.
 */
public final class WorkerFactory implements w.a.a {
  public final w.a.a<UserPropertiesStore> jobProvider;

  public WorkerFactory(w.a.a<UserPropertiesStore> jobProvider) {
    this.jobProvider = jobProvider;
  }

  @Override
  public Object get() {
    return new EmailRepositoryImpl(jobProvider.get());
  }
}
