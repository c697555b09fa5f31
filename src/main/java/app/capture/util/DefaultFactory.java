package app.capture.util;

/**
 * Factory with no dependencies; each get() call builds a fresh SeamDetector, nothing is cached.
 */
public final class DefaultFactory implements w.a.a {
  public static final DefaultFactory instance = new DefaultFactory();

  @Override
  public Object get() {
    return new SeamDetector();
  }
}
