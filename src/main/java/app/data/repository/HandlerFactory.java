package app.data.repository;

import app.crop.db.BaseDao;
import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;

/**
 * Order of the three DAOs in get() must match the StitchedScreenshotRepositoryImpl constructor.
 */
public final class HandlerFactory implements w.a.a {
  public final w.a.a<ChunkFlowDao> taskProvider;

  public final w.a.a<ChunkDao> eventProvider;

  public final w.a.a<BaseDao> callbackProvider;

  public HandlerFactory(
      w.a.a<ChunkFlowDao> taskProvider,
      w.a.a<ChunkDao> eventProvider,
      w.a.a<BaseDao> callbackProvider) {
    this.taskProvider = taskProvider;
    this.eventProvider = eventProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public Object get() {
    // A new instance is created on every get(); nothing here caches it.
    return new StitchedScreenshotRepositoryImpl(
        taskProvider.get(), eventProvider.get(), callbackProvider.get());
  }
}
