/*
 * Builds a new ChunkStitcherRepositoryImpl on each get() call. The constructor only stores three
 * providers, and each is queried once per call, so nothing is cached between calls.
 */
package app.data.repository;

import javax.inject.Provider;

import app.crop.db.BaseDao;
import app.repository.StitchedScreenshotRepository;
import app.stitch.ChunkMerger;

public final class ClientFactory implements Provider {
  public final Provider<BaseDao> authProvider;

  public final Provider<StitchedScreenshotRepository> tokenProvider;

  public final Provider<ChunkMerger> cacheProvider;

  public ClientFactory(
      Provider<BaseDao> authProvider,
      Provider<StitchedScreenshotRepository> tokenProvider,
      Provider<ChunkMerger> cacheProvider) {
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the BaseDao provider is queried first and the
    // ChunkMerger provider last.
    return new ChunkStitcherRepositoryImpl(
        authProvider.get(), tokenProvider.get(), cacheProvider.get());
  }
}
