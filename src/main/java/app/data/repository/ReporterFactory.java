package app.data.repository;

import app.di.helper.AppContextHolder;

/**
 * Each get() builds a new OverlayPermissionChecker from whatever the holder provider returns at
 * that moment.
 */
public final class ReporterFactory implements w.a.a {
  public final w.a.a<AppContextHolder> provider;

  public ReporterFactory(w.a.a<AppContextHolder> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new OverlayPermissionChecker(provider.get());
  }
}
