package app.data.repository;

import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;
import app.crop.db.CreditDao;
import app.crop.db.TagDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.ShareController;
import s.c0.u_2;

/**
 * Seven providers feed TagRepositoryImpl positionally; reordering fields does not matter, but
 * get() argument order must follow the constructor.
 */
public final class ServiceFactory implements w.a.a {
  public final w.a.a<FirebaseTagDataSource> serviceProvider;

  public final w.a.a<ChunkDao> sessionProvider;

  public final w.a.a<TagDao> storeProvider;

  public final w.a.a<ChunkFlowDao> queueProvider;

  public final w.a.a<CreditDao> schedulerProvider;

  public final w.a.a<ShareController> networkProvider;

  public final w.a.a<u_2> contextProvider;

  public ServiceFactory(
      w.a.a<FirebaseTagDataSource> serviceProvider,
      w.a.a<ChunkDao> sessionProvider,
      w.a.a<TagDao> storeProvider,
      w.a.a<ChunkFlowDao> queueProvider,
      w.a.a<CreditDao> schedulerProvider,
      w.a.a<ShareController> networkProvider,
      w.a.a<u_2> contextProvider) {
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
    // All seven providers are resolved on each call, so every returned repository gets
    // dependencies provided at that time.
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
