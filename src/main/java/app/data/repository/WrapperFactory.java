package app.data.repository;

import app.crop.db.ChunkDao;

/**
 * Wraps one ChunkDao provider; each get() returns a new ChunkRepositoryImpl.
 */
public final class WrapperFactory implements w.a.a {
  public final w.a.a<ChunkDao> wrappedProvider;

  public WrapperFactory(w.a.a<ChunkDao> wrappedProvider) {
    this.wrappedProvider = wrappedProvider;
  }

  @Override
  public Object get() {
    return new ChunkRepositoryImpl(wrappedProvider.get());
  }
}
