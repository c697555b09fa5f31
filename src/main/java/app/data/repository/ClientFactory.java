package app.data.repository;

import app.crop.db.BaseDao;
import app.repository.StitchedScreenshotRepository;
import app.stitch.ChunkMerger;

/**
 * Combines a DAO, the stitched screenshot repository and a merger into
 * ChunkStitcherRepositoryImpl, in constructor order.
 */
public final class ClientFactory implements w.a.a {
  public final w.a.a<BaseDao> authProvider;

  public final w.a.a<StitchedScreenshotRepository> tokenProvider;

  public final w.a.a<ChunkMerger> cacheProvider;

  public ClientFactory(
      w.a.a<BaseDao> authProvider,
      w.a.a<StitchedScreenshotRepository> tokenProvider,
      w.a.a<ChunkMerger> cacheProvider) {
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    // Constructed anew on each get(); the repository dependency is whatever its provider returns.
    return new ChunkStitcherRepositoryImpl(
        authProvider.get(), tokenProvider.get(), cacheProvider.get());
  }
}
