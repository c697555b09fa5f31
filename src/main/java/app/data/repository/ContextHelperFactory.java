/*
 * Each get() pulls a Context and an AppFolders value and passes them to a new FileStorage. The
 * result is typed Object because Provider is used raw.
 */
package app.data.repository;

import javax.inject.Provider;

import android.content.Context;
import app.di.helper.AppFolders;

public final class ContextHelperFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<AppFolders> settingsProvider;

  public ContextHelperFactory(Provider<Context> contextProvider, Provider<AppFolders> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new FileStorage(contextProvider.get(), settingsProvider.get());
  }
}
