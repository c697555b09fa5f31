package app.data.repository;

import s.c0.u_2;

/**
 * Each get() builds a new WorkScheduler from the provided u_2.
 */
public final class ReporterFactory2 implements w.a.a {
  public final w.a.a<u_2> dataProvider;

  public ReporterFactory2(w.a.a<u_2> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    return new WorkScheduler(dataProvider.get());
  }
}
