/*
 * Injects dependencies in onCreate before announcing ON_CREATE and maps the binding and start
 * callbacks to ON_START. On destroy it sends ON_STOP and then ON_DESTROY, so observers see the
 * expected order.
 */
package app.presentation.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import dagger.android.AndroidInjection;

/**
 * Service base class that is its own lifecycle owner and dispatches
 * lifecycle events from the service callbacks.
 */
public class LifecycleService extends Service implements LifecycleOwner {

	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	/**
	 * Created during field initialization, so getLifecycle already works before onCreate runs.
	 */
	public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

	@Override
	public IBinder onBind(final Intent intent) {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
		return null;
	}

	@Override
	public void onCreate() {
		// Injection runs first so that injected members exist before any observer reacts to
		// ON_CREATE.
		AndroidInjection.inject(this);
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The default Service implementation calls onStart, which is where ON_START is dispatched
		// for started services.
		return super.onStartCommand(intent, flags, startId);
	}
}
