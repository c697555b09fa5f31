/*
 * A shared instance field exposes a provider whose every get() builds a new SeamDetector.
 */
package app.capture.util;

import javax.inject.Provider;

public final class DefaultFactory implements Provider {
  public static final DefaultFactory instance = new DefaultFactory();

  @Override
  public Object get() {
    return new SeamDetector();
  }
}
