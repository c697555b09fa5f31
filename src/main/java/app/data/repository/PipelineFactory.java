/*
 * Resolves its five stored providers only when get() runs and returns a fresh CreditRepositoryImpl
 * each time. Construction performs no checks, so a null provider shows up later as a
 * NullPointerException inside get().
 */
package app.data.repository;

import javax.inject.Provider;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseCreditsDataSource;
import app.repository.BillingRepository;
import app.repository.StitchedScreenshotRepository;
import androidx.work.WorkManager;

/**
 * Five providers feed CreditRepositoryImpl; the WorkManager sits fourth and the DAO last, matching the
 * constructor.
 */
public final class PipelineFactory implements Provider {
  public final Provider<FirebaseCreditsDataSource> sourceProvider;

  public final Provider<StitchedScreenshotRepository> mapperProvider;

  public final Provider<BillingRepository> filterProvider;

  public final Provider<WorkManager> executorProvider;

  public final Provider<CreditDao> sinkProvider;

  public PipelineFactory(
      Provider<FirebaseCreditsDataSource> sourceProvider,
      Provider<StitchedScreenshotRepository> mapperProvider,
      Provider<BillingRepository> filterProvider,
      Provider<WorkManager> executorProvider,
      Provider<CreditDao> sinkProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.filterProvider = filterProvider;
    this.executorProvider = executorProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public Object get() {
    // Providers are queried left to right, from the credits data source to the DAO. If the
    // WorkManager provider throws, the CreditDao provider is never asked and no repository exists.
    return new CreditRepositoryImpl(
        sourceProvider.get(),
        mapperProvider.get(),
        filterProvider.get(),
        executorProvider.get(),
        sinkProvider.get());
  }
}
