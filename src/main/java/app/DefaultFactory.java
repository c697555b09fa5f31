package app;

import javax.inject.Provider;

/**
 * Holds no state, so the one shared INSTANCE can be reused by all callers.
 */
public final class DefaultFactory implements Provider<Object> {
	public static final DefaultFactory INSTANCE = new DefaultFactory();

	// Supplies a fresh instance on every call.
	@Override
	public Object get() {
		// Nothing is cached. Callers that need one shared StateViewModel must keep it themselves.
		return new StateViewModel();
	}
}
