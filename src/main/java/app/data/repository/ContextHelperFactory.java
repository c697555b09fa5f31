package app.data.repository;

import android.content.Context;
import app.di.helper.AppFolders;

/**
 * Each get() creates a new FileStorage from a Context and the app folders, in that order.
 */
public final class ContextHelperFactory implements w.a.a {
  public final w.a.a<Context> contextProvider;

  public final w.a.a<AppFolders> settingsProvider;

  public ContextHelperFactory(w.a.a<Context> contextProvider, w.a.a<AppFolders> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new FileStorage(contextProvider.get(), settingsProvider.get());
  }
}
