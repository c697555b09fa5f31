package app.data.repository;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseCreditsDataSource;
import app.repository.BillingRepository;
import app.repository.StitchedScreenshotRepository;
import s.c0.u_2;

/**
 * Five providers feed CreditRepositoryImpl; the u_2 sits fourth and the DAO last, matching the
 * constructor.
 */
public final class PipelineFactory implements w.a.a {
  public final w.a.a<FirebaseCreditsDataSource> sourceProvider;

  public final w.a.a<StitchedScreenshotRepository> mapperProvider;

  public final w.a.a<BillingRepository> filterProvider;

  public final w.a.a<u_2> executorProvider;

  public final w.a.a<CreditDao> sinkProvider;

  public PipelineFactory(
      w.a.a<FirebaseCreditsDataSource> sourceProvider,
      w.a.a<StitchedScreenshotRepository> mapperProvider,
      w.a.a<BillingRepository> filterProvider,
      w.a.a<u_2> executorProvider,
      w.a.a<CreditDao> sinkProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.filterProvider = filterProvider;
    this.executorProvider = executorProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public Object get() {
    // A fresh CreditRepositoryImpl is built on every call, resolving all five providers each time.
    return new CreditRepositoryImpl(
        sourceProvider.get(),
        mapperProvider.get(),
        filterProvider.get(),
        executorProvider.get(),
        sinkProvider.get());
  }
}
