/*
 * Wraps one AppContextHolder provider and hands its current value to a new
 * OverlayPermissionChecker on each get().
 */
package app.data.repository;

import javax.inject.Provider;

import app.di.helper.AppContextHolder;

public final class OverlayPermissionCheckerFactory implements Provider {
  public final Provider<AppContextHolder> provider;

  public OverlayPermissionCheckerFactory(Provider<AppContextHolder> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new OverlayPermissionChecker(provider.get());
  }
}
