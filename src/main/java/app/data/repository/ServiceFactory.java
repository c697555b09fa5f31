/*
 * Gathers seven dependencies into a new TagRepositoryImpl on every get() call. The constructor
 * only records the providers; all resolution happens inside get(), once per provider per call.
 * Because Provider is raw, the result comes back as Object.
 */
package app.data.repository;

import javax.inject.Provider;

import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;
import app.crop.db.CreditDao;
import app.crop.db.TagDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.ShareController;
import androidx.work.WorkManager;

public final class ServiceFactory implements Provider {
  public final Provider<FirebaseTagDataSource> serviceProvider;

  public final Provider<ChunkDao> sessionProvider;

  public final Provider<TagDao> storeProvider;

  public final Provider<ChunkFlowDao> queueProvider;

  public final Provider<CreditDao> schedulerProvider;

  public final Provider<ShareController> networkProvider;

  public final Provider<WorkManager> contextProvider;

  public ServiceFactory(
      Provider<FirebaseTagDataSource> serviceProvider,
      Provider<ChunkDao> sessionProvider,
      Provider<TagDao> storeProvider,
      Provider<ChunkFlowDao> queueProvider,
      Provider<CreditDao> schedulerProvider,
      Provider<ShareController> networkProvider,
      Provider<WorkManager> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Argument order follows the constructor parameters: tag source, ChunkDao, TagDao,
    // ChunkFlowDao, CreditDao, ShareController, WorkManager. If the third provider throws, the
    // remaining four are never queried.
    return new TagRepositoryImpl(
        serviceProvider.get(),
        sessionProvider.get(),
        storeProvider.get(),
        queueProvider.get(),
        schedulerProvider.get(),
        networkProvider.get(),
        contextProvider.get());
  }
}
