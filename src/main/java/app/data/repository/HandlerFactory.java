/*
 * Builds a new StitchedScreenshotRepositoryImpl per get() call from three DAO providers. The
 * providers are resolved only when get() runs, not when the factory is constructed.
 */
package app.data.repository;

import javax.inject.Provider;

import app.crop.db.BaseDao;
import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;

public final class HandlerFactory implements Provider {
  public final Provider<ChunkFlowDao> taskProvider;

  public final Provider<ChunkDao> eventProvider;

  public final Provider<BaseDao> callbackProvider;

  public HandlerFactory(
      Provider<ChunkFlowDao> taskProvider,
      Provider<ChunkDao> eventProvider,
      Provider<BaseDao> callbackProvider) {
    this.taskProvider = taskProvider;
    this.eventProvider = eventProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated in order ChunkFlowDao, ChunkDao, BaseDao. An exception from one
    // stops the rest from being queried.
    return new StitchedScreenshotRepositoryImpl(
        taskProvider.get(), eventProvider.get(), callbackProvider.get());
  }
}
