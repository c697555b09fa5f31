package app.data.repository;

import javax.inject.Provider;

import androidx.work.WorkManager;

/**
 * Each get() builds a new WorkScheduler from the provided WorkManager.
 */
public final class WorkSchedulerFactory implements Provider {
  public final Provider<WorkManager> dataProvider;

  public WorkSchedulerFactory(Provider<WorkManager> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    return new WorkScheduler(dataProvider.get());
  }
}
