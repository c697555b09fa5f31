/*
 * Each get() pulls one ChunkDao and wraps it in a new ChunkRepositoryImpl, with no caching.
 */
package app.data.repository;

import javax.inject.Provider;

import app.crop.db.ChunkDao;

public final class WrapperFactory implements Provider {
  public final Provider<ChunkDao> wrappedProvider;

  public WrapperFactory(Provider<ChunkDao> wrappedProvider) {
    this.wrappedProvider = wrappedProvider;
  }

  @Override
  public Object get() {
    return new ChunkRepositoryImpl(wrappedProvider.get());
  }
}
